package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * Every food screen logs under FOOD_DATABASE, and only the ScreenViewName value tells them apart.
 */
sealed class FoodScreen private constructor(screenName: ScreenViewName) :
    ScreenViewEvent(ScreenName.FOOD_DATABASE, screenName) {

    object AddFoodScreen : FoodScreen(ScreenViewName.ADD_FOOD_SCREEN)

    object SearchFoodScreen : FoodScreen(ScreenViewName.SEARCH_FOOD_SCREEN)

    object FirstUseFoodSearchScreen : FoodScreen(ScreenViewName.FIRST_USE_FOOD_SEARCH_SCREEN)
}
