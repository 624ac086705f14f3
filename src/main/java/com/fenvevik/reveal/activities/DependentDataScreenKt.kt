/*
 * Shows a review screen of a dependent's details and starts the dependent signup when its button
 * is tapped. DependentView pads the content and hands off to DisplayList, which reads label/value
 * pairs from the view model's dependentRequestModel. It fills a LazyColumn with a header, one row
 * per present value, and a footer holding the signup button. On tap, SignupButton checks
 * connectivity. When connected, requestDependentData sets progressState to show a progress dialog
 * and calls verifyDependentSignup; otherwise an alert is shown. Every composable reads its spacing
 * from ThemeDimens.instance.
 */
package com.fenvevik.reveal.activities

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.fenvevik.reveal.R
import com.fenvevik.reveal.utils.AppConstants
import com.fenvevik.reveal.utils.DialogUtils
import com.fenvevik.reveal.utils.NetworkUtils
import app.ui.common.ComposableCommonView
import app.content.DiabetesType
import theme.ThemeDimens
import viewmodel.DependentViewModel

@Composable
fun DependentText() {
    // The `as` cast throws ClassCastException if this composable is hosted by a context that is
    // not an Activity, so it must run directly inside an activity's content.
    val activity = LocalContext.current as Activity
    val appDimens = ThemeDimens.instance.getDimens()
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center) {
        // The arrow at the top start acts as back navigation: tapping it finishes the hosting
        // activity rather than popping a navigation stack.
        val rightArrowModifier = Modifier
            .align(Alignment.Start)
            .clickable {
                activity.finish()
            }
        ComposableCommonView.CustomImage(
            rightArrowModifier,
            R.drawable.ic_arrow_left
        )
        Spacer(modifier = Modifier.height(appDimens.contentPadding).weight(1f))
        ComposableCommonView.CustomTextStyled(
            stringResource(R.string.SYNC_DEPENDENT_LABEL),
            Modifier.padding(
                start = appDimens.edgePadding,
                top = appDimens.contentPadding,
                end = appDimens.edgePadding,
                bottom = appDimens.edgePadding
            ).align(Alignment.CenterHorizontally),
            TextAlign.Center,
            MaterialTheme.typography.titleMedium,
            colorResource(R.color.you_gm_barlow)
        )
        Spacer(modifier = Modifier.height(appDimens.sectionSpacing).weight(1f))
        ComposableCommonView.CustomTextStyled(
            stringResource(R.string.SYNC_DEPENDENT_QUESTION),
            Modifier.padding(
                start = appDimens.edgePadding,
                top = appDimens.sectionSpacing,
                end = appDimens.edgePadding,
                bottom = appDimens.bottomPadding
            ).align(Alignment.CenterHorizontally),
            TextAlign.Center,
            MaterialTheme.typography.bodyLarge,
            colorResource(R.color.you_gm_barlow)
        )
        Spacer(modifier = Modifier.height(appDimens.dividerSpacing).weight(1f))
        HorizontalDivider()
    }
}

@Composable
fun DependentView(dependentViewModel: DependentViewModel) {
    // Two paddings stack: the theme's content padding is applied first, then the system bar
    // insets, so the list clears the status and navigation bars on top of the normal margin.
    Column(
        modifier = Modifier
            .padding(ThemeDimens.instance.getDimens().contentPadding) // Padding for the column
            .padding(WindowInsets.systemBars.asPaddingValues())
    ) {
        DisplayList(dependentViewModel)
    }
}

@Composable
fun DisplayList(dependentViewModel: DependentViewModel) {
    // The array is built during composition because its labels come from stringResource, which can
    // only be called from a composable.
    val itemsList = getDependentInfoArray(dependentViewModel)
    val appDimens = ThemeDimens.instance.getDimens()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        LazyColumn(
            modifier = Modifier.padding(
                start = appDimens.contentPadding,
                top = appDimens.edgePadding,
                end = appDimens.contentPadding,
                bottom = appDimens.edgePadding
            )
        ) {
            // The header is the first lazy item rather than a fixed view above the list, so it
            // scrolls away together with the detail rows.
            item {
                DependentText()
            }
            buildDisplayList(itemsList, dependentViewModel)
        }
    }
}

@Composable
fun SignupButton(dependentViewModel: DependentViewModel) {
    // The application context is enough for the connectivity check, while the Activity is kept
    // separately for the alert dialog call.
    val context = LocalContext.current.applicationContext
    val activity = LocalContext.current as Activity
    val signUpText = stringResource(id = R.string.buttonTitle_SignUp)
    ComposableCommonView.CustomButton(signUpText, onClick = {
        if (NetworkUtils.isConnected(context)) {
            requestDependentData(dependentViewModel)
        } else {
            DialogUtils.showAlertWithTitleAndButtons(
                activity,
                R.string.alert_dialog_with_title,
                R.string.disconnected_msg,
                R.string.message_OK,
                -1
            )
        }
    })
}

/**
 * Does nothing when dependentRequestModel is null: no progress dialog is shown and no request is
 * sent. Otherwise progressState is set before verifyDependentSignup is called, so the dialog is
 * requested before verification starts.
 */
fun requestDependentData(dependentViewModel: DependentViewModel) {
    val dependentRequest = dependentViewModel.dependentRequestModel
    dependentRequest?.let {
        dependentViewModel.progressState.value = DependentViewModel.DependentUiEvent.SHOW_PROGRESS_DIALOG
        dependentViewModel.verifyDependentSignup(it,dependentViewModel.buildRegisterRequest())
    }
}

/**
 * Array order fixes the row order on screen. The first five values are null when the model is null
 * or a getter returns null, and those rows are skipped. The diabetes type value is always a
 * resolved string, so that row always renders.
 */
@Composable
private fun getDependentInfoArray(dependentViewModel: DependentViewModel):
        Array<Pair<String, String?>> {
    val dependentRequestModel = dependentViewModel.dependentRequestModel
    val dependentInfoArray: Array<Pair<String, String?>> = arrayOf(
        stringResource(id = R.string.LABEL_BIRTHDATE)
                to dependentRequestModel?.getDateOfBirth(),
        stringResource(id = R.string.USER_DETAIL_TXT_FIRST_NAME)
                to dependentRequestModel?.getFirstName(),
        stringResource(id = R.string.USER_DETAIL_TXT_LAST_NAME)
                to dependentRequestModel?.getLastName(),
        stringResource(id = R.string.DEPENDENT_ENTER_ICS)
                to dependentRequestModel?.getClinicCode(),
        stringResource(id = R.string.gender)
                to dependentRequestModel?.getGender(),
        stringResource(id = R.string.DEPENDENT_ENTER_DIABETES_TYPE)
                to stringResource(DiabetesType.fromKey(dependentRequestModel?.getDiabetesType()).titleRes)
    )
    return dependentInfoArray
}

private fun LazyListScope.buildDisplayList(itemsList: Array<Pair<String, String?>>,
                                           dependentViewModel: DependentViewModel) {
    // A divider follows every item except the last, whether or not its row was drawn. With six
    // items, indices 0 to 4 get a divider and index 5 gets none. If the first name is null, index
    // 1 draws only its divider, so two dividers meet.
    itemsIndexed(itemsList) { index, item ->
        val value = item.second
        if (value != null) {
            DependentData(key = item.first, value = value)
        }
        if(index < itemsList.lastIndex) HorizontalDivider()
    }
    // The footer supplies the divider after the last row, which the loop above leaves out, and
    // then places the signup button between two content-padding spacers.
    item {
        HorizontalDivider()
        Spacer(modifier = Modifier.height(ThemeDimens.instance.getDimens().contentPadding))
        SignupButton(dependentViewModel)
        Spacer(modifier = Modifier.height(ThemeDimens.instance.getDimens().contentPadding))
    }
}

@Composable
fun DependentData(key: String, value: String) {
    val appDimens = ThemeDimens.instance.getDimens()
    Box(modifier = Modifier.fillMaxWidth()) {
        Row {
            // The label and value split the row width by the AppConstants.upperBound and
            // lowerBound weights. Because fill is true, each text takes exactly its share of the
            // width. Long text therefore wraps within its share rather than pushing the other
            // column aside.
            ComposableCommonView.CustomTextStyled(
                key,
                Modifier.padding(
                    start = appDimens.edgePadding,
                    top = appDimens.contentPadding,
                    end = appDimens.edgePadding,
                    bottom = appDimens.contentPadding
                ).weight(AppConstants.upperBound, true),
                TextAlign.Start,
                MaterialTheme.typography.bodyLarge,
                colorResource(R.color.you_gm_barlow)
            )
            ComposableCommonView.CustomTextStyled(
                value,
                Modifier.padding(
                    start = appDimens.edgePadding,
                    top = appDimens.contentPadding,
                    end = appDimens.edgePadding,
                    bottom = appDimens.contentPadding
                ).weight(AppConstants.lowerBound, true),
                TextAlign.End,
                MaterialTheme.typography.bodyLarge,
                colorResource(R.color.you_gm_barlow)
            )
        }
    }
}
