package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenViewName

/**
 * All goal history screens share ScreenName.GOALS_HISTORY and differ only by screenName. A new
 * goal type needs both a new object here and a ScreenViewName entry.
 */
sealed class GoalsHistoryScreen(screenName: ScreenViewName) : ScreenViewEvent(
    ScreenName.GOALS_HISTORY,
    screenName,
) {

    object StepsGoalHistoryScreen : GoalsHistoryScreen(
        screenName = ScreenViewName.STEPS_GOAL_HISTORY_SCREEN,
    )

    object ActivityGoalHistoryScreen : GoalsHistoryScreen(
        screenName = ScreenViewName.ACTIVITY_GOAL_HISTORY_SCREEN,
    )

    object CarbsGoalHistoryScreen : GoalsHistoryScreen(
        screenName = ScreenViewName.CARBS_GOAL_HISTORY_SCREEN,
    )

    object BgGoalHistoryScreen : GoalsHistoryScreen(
        screenName = ScreenViewName.BG_GOAL_HISTORY_SCREEN,
    )
}
