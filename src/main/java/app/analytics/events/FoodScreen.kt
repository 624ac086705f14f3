package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * Every food screen logs under FOOD_DATABASE, and only the ScreenName2 value tells them apart.
 */
sealed class FoodScreen private constructor(screenName: ScreenName2) :
    ScreenViewEvent(ScreenName.FOOD_DATABASE, screenName) {

    object AddFoodScreen : FoodScreen(ScreenName2.ADD_FOOD_SCREEN)

    object SearchFoodScreen : FoodScreen(ScreenName2.SEARCH_FOOD_SCREEN)

    object FirstUseFoodSearchScreen : FoodScreen(ScreenName2.FIRST_USE_FOOD_SEARCH_SCREEN)
}
