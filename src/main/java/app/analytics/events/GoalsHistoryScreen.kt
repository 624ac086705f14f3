package app.analytics.events

import analytics.constants.ScreenName
import analytics.constants.ScreenName2

/**
 * All goal history screens share ScreenName.GOALS_HISTORY and differ only by screenName2. A new
 * goal type needs both a new object here and a ScreenName2 entry.
 */
sealed class GoalsHistoryScreen(screenName2: ScreenName2) : ScreenViewEvent(
    ScreenName.GOALS_HISTORY,
    screenName2,
) {

    object StepsGoalHistoryScreen : GoalsHistoryScreen(
        screenName2 = ScreenName2.STEPS_GOAL_HISTORY_SCREEN,
    )

    object ActivityGoalHistoryScreen : GoalsHistoryScreen(
        screenName2 = ScreenName2.ACTIVITY_GOAL_HISTORY_SCREEN,
    )

    object CarbsGoalHistoryScreen : GoalsHistoryScreen(
        screenName2 = ScreenName2.CARBS_GOAL_HISTORY_SCREEN,
    )

    object BgGoalHistoryScreen : GoalsHistoryScreen(
        screenName2 = ScreenName2.BG_GOAL_HISTORY_SCREEN,
    )
}
