/*
 * Produces help content. For each HelpTopic, getTutorialItems resolves string and drawable
 * resources into an ordered list of InfoCard objects, and getTutorialSummaryHtml reduces that list
 * to a short HTML string. Glucose figures inside the texts are fixed float values passed through
 * the GlucoseUnitFormatter. Its isMgDl answer picks which chart and animation resources appear, so
 * one topic yields different cards per unit setting. Colour comes from rewriting '##'-marked
 * segments into HTML font tags through applyColorSpans and formatColoredHtml. Nothing is cached,
 * and every call rebuilds the cards from the Resources it is given.
 */
package com.fenvevik.reveal.utils

import com.fenvevik.reveal.utils.AppUtils.formatFloat
import com.fenvevik.reveal.utils.AppUtils2.findDoubleHashRanges
import android.content.res.Resources
import android.text.TextUtils
import com.fenvevik.reveal.R
import com.fenvevik.reveal.services.GlucoseUnitFormatter
import app.content.HelpTopic
import app.model.InfoCard

/**
 * The class has no instance state; all its code sits in the companion, so callers use
 * TutorialContent.getTutorialItems and getTutorialSummaryHtml without creating an instance.
 */
class TutorialContent {
    companion object {

        /**
         * Returns a new list on every call, with cards in the order they are added, so callers may
         * change it freely. All strings are read from resources at call time, so the locale of the
         * given Resources decides the language. Glucose numbers pass through
         * globalService.formatWithUnit before they fill format arguments. isMgDl picks
         * unit-specific drawables, so the result also depends on the unit setting.
         */
        fun getTutorialItems(tutorialType: HelpTopic, resources: Resources,globalService: GlucoseUnitFormatter): MutableList<InfoCard> {
            val item = mutableListOf<InfoCard>()
            when (tutorialType) {
                HelpTopic.FAQs -> {
                    item.add(
                        InfoCard.ofSubTitleContent(
                            getText(resources,R.string.what_is_a_carbohydrate),
                            getText(resources,R.string.carbohydrate_definition)
                        )
                    )
                    item.add(
                        InfoCard.ofSubTitleContent(
                            getText(resources,R.string.what_are_carb_categories),
                            getText(resources,R.string.carb_categories_definition)
                        )
                    )
                    // The bolus answer colours its marked segments in order: the first and second
                    // with fenvevik_n1, the third and fourth with fenvevik_n6. Any further marked
                    // segment loses its markers but stays uncoloured.
                    item.add(
                        InfoCard.ofSubTitleContent(
                            getText(resources,R.string.how_much_will_i_bolus),
                            applyColorSpans(
                                    resources,
                                getText(resources,R.string.insulin_determination_explained),R.color.fenvevik_n1,
                                R.color.fenvevik_n1,
                                R.color.fenvevik_n6,
                                R.color.fenvevik_n6
                            )
                        )
                    )
                    item.add(
                            InfoCard.ofSubTitleContent(
                                    getText(resources,R.string.what_if_I_takea_carb_counted_meal_and_the_algorithm_gives_no_bolus),
                                    getText(resources,R.string.no_bolus_recommendation_explanation)
                            )
                    )
                    // The third argument fills the format string's four placeholders in argument
                    // order, and 58f is formatted twice because two slots take the same value.
                    // Changing the placeholders in that string means changing this argument list
                    // to match.
                    item.add(
                        InfoCard.ofSubTitleContentAsterisk(
                            getText(resources,R.string.why_is_my_CGM_glucose_different_from_my_finger_or_lab_reading),
                            getText(resources,R.string.cgm_glucose_difference),
                           resources.getString(R.string.acceptable_cgm_glucose_difference,
                                globalService.formatWithUnit(62f),
                                globalService.formatWithUnit(78f),
                                globalService.formatWithUnit(58f),
                                globalService.formatWithUnit(58f),
                                )
                        )
                    )
                    item.add(
                        InfoCard.ofSubTitleContent(
                            getText(resources,R.string.what_happens_if_cgm_glucose_exceeds_the_accuracy_range),
                            getText(resources,R.string.cgm_glucose_exceeding_accuracy)
                        )
                    )
                    // Both subtitle and content are coloured here. The subtitle gets two
                    // fenvevik_n6 colours. The content is first formatted with the 20f value and
                    // then gets eight fenvevik_n6 colours, so up to eight marked segments turn
                    // that colour. Markers survive getString formatting because '##' is not a
                    // format token.
                    item.add(
                        InfoCard.ofSubTitleContent(
                            applyColorSpans(
                                    resources,
                                getText(resources,R.string.will_the_mentor_recommend_changing_an_altered_cgm_glucose),R.color.fenvevik_n6, R.color.fenvevik_n6
                            ),
                            applyColorSpans(
                                    resources,
                                resources.getString(R.string.cgm_changed_glucose_recommendation_details,
                                    globalService.formatWithUnit(20f)),
                                R.color.fenvevik_n6,
                                R.color.fenvevik_n6, R.color.fenvevik_n6,
                                R.color.fenvevik_n6, R.color.fenvevik_n6, R.color.fenvevik_n6, R.color.fenvevik_n6, R.color.fenvevik_n6
                            )
                        )
                    )
                    // Follows the card above with fenvevik_n1. The 600f value is formatted into
                    // the content before its markers are located, so segment positions refer to
                    // the formatted text, whose length depends on the unit output.
                    item.add(
                        InfoCard.ofSubTitleContent(
                            applyColorSpans(
                                    resources,
                                getText(resources,R.string.what_if_my_CGM_drops_out_or_has_a_reading_greater_that_max),R.color.fenvevik_n1,
                                R.color.fenvevik_n1
                            ),
                            applyColorSpans(
                                    resources,
                                resources.getString(R.string.results_when_cgm_drops_out_info,
                                    globalService.formatWithUnit(600f)),R.color.fenvevik_n1,
                                R.color.fenvevik_n1, R.color.fenvevik_n1, R.color.fenvevik_n1, R.color.fenvevik_n1, R.color.fenvevik_n1, R.color.fenvevik_n1, R.color.fenvevik_n1
                            )
                        )
                    )
                    item.add(
                        InfoCard.ofSubTitleContent(
                            getText(resources,R.string.why_are_glucose_values_shown_on_my_CGM_different_that_those_on_my_Manual_Blood_Glucose_BG_meter),
                            getText(resources,R.string.difference_of_glucose_between_cgm_and_bg)
                        )
                    )
                }
                HelpTopic.SETTINGS -> {
                    // Description-only cards get an empty subtitle; getTutorialSummaryHtml treats
                    // it as absent and writes no bold heading for it.
                    item.add(
                        InfoCard.ofText(
                            "",
                            getText(resources,R.string.settings_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.total_daily_dose),
                            getText(resources,R.string.total_daily_dose_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.carb_ratios),
                            getText(resources,R.string.carb_ratios_description)
                        )
                    )
                    item.add(InfoCard.ofText("", getText(resources,R.string.carb_ranges_description)))
                    item.add(
                        InfoCard.ofText(
                            "",
                            getText(resources,R.string.suggested_insulin)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.max_bolus),
                            getText(resources,R.string.max_bolus_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.correction_factor),
                            getText(resources,R.string.correpondence_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.glucose_ranges),
                            getText(resources,R.string.glucose_ranges_description)
                        )
                    )
                    // Seven formatted values fill the detail string's placeholders in order. 120f,
                    // 140f and 100f each fill two slots and 20f fills one, so their positions here
                    // must track the placeholders in the string.
                    item.add(
                            InfoCard.ofText(
                                    "",
                                    resources.getString(R.string.glucose_ranges_description_detail,
                                            globalService.formatWithUnit(120f),
                                            globalService.formatWithUnit(20f),
                                            globalService.formatWithUnit(140f),
                                            globalService.formatWithUnit(140f),
                                            globalService.formatWithUnit(100f),
                                            globalService.formatWithUnit(100f),
                                            globalService.formatWithUnit(120f),
                                    )
                            )
                    )
                    item.add(
                            InfoCard.ofText(
                                    getText(resources,R.string.hypo_glucose),
                                    getText(resources,R.string.hypo_glucose_description)
                            )
                    )
                    // Formatted once and reused for all three placeholders, so the three figures
                    // are always identical.
                    val hypoValue = globalService.formatWithUnit(40f)
                    item.add(
                            InfoCard.ofText(
                                    "",
                                    resources.getString(R.string.hypo_glucose_description_detail,
                                            hypoValue,
                                            hypoValue,
                                            hypoValue,
                                    )
                            )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.hyper_glucose),
                            getText(resources,R.string.hyper_glucose_description)
                        )
                    )
                    item.add(
                            InfoCard.ofText(
                                    "",
                                    getText(resources,R.string.hyper_glucose_description_detail)
                            )
                    )
                }

                HelpTopic.BASIC -> {
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_does_mentor_do),
                            getText(resources,R.string.mentor_description)
                        )
                    )
                    // The four colours apply in order: the first two marked segments use
                    // fenvevik_n1 and the next two use fenvevik_n6.
                    item.add(
                        InfoCard.ofText(
                            "", applyColorSpans(
                                resources,
                                getText(resources,R.string.what_revealmentor_dont_do_description),
                                    R.color.fenvevik_n1, R.color.fenvevik_n1,
                                    R.color.fenvevik_n6, R.color.fenvevik_n6
                            )
                        )
                    )
                    // ofAsterisk is given only the text, with no subtitle argument.
                    item.add(
                        InfoCard.ofAsterisk(
                            getText(resources,R.string.future_version_of_revealmentor_disclaimer)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.final_thought_revealmentor),
                            getText(resources,R.string.final_thought_description)
                        )
                    )
                    item.add(InfoCard.ofAsterisk(getText(resources,R.string.important_revealmentor_reminder)))
                }

                HelpTopic.FINDING_INSULIN_MENTOR -> {
                    // All five cards of this topic carry empty subtitles, so any summary built
                    // from them has no bold headings.
                    item.add(
                        InfoCard.ofText(
                            "",
                            getText(resources,R.string.intro_description)
                        )
                    )
                    item.add(
                         InfoCard.ofText(
                            "",
                            getText(resources,R.string.intro_description_information)
                        )
                    )
                    item.add(
                         InfoCard.ofText(
                            "",
                            getText(resources,R.string.intro_hypo)
                        )
                    )
                    item.add(
                         InfoCard.ofText(
                            "",
                            getText(resources,R.string.intro_carb)
                        )
                    )
                    item.add(
                         InfoCard.ofText(
                            "",
                            getText(resources,R.string.intro_hyper)
                        )
                    )
                }

                HelpTopic.INSIDER_TIPS -> {
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.manually_includes_activity_or_activity_level),
                            getText(resources,R.string.manually_includes_activity_level_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.activity_and_activity_level_decision_enabled),
                            getText(resources,R.string.activity_and_activity_level_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.created_by_revealmentor),
                            getText(resources,R.string.created_by_revealmentor_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.manual_entries_resemblance_to_cgm),
                            getText(resources,R.string.manual_entries_resemblance_to_cgm_description)
                        )
                    )
                    // The animation resource follows the unit setting: isMgDl true selects
                    // image_interpolation_settings_even, false selects
                    // image_interpolation_mmol_settings.
                    item.add(InfoCard.ofAnimation(if (globalService.isMgDl()) R.raw.image_interpolation_settings_even else R.raw.image_interpolation_mmol_settings))
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.manual_entries_affects_algorithm_recommnedationdecision),
                            getText(resources,R.string.manual_entries_affects_algorithm_recommnedationdecision_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.manual_entries_carb_id),
                            getText(resources,R.string.manual_entries_carb_id_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.manual_entries_insulin_ration),
                            getText(resources,R.string.manual_entries_insulin_ration_description)
                        )
                    )
                    item.add(InfoCard.ofText("", getText(resources,R.string.menstrual_cycle_description)))
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.steroids_disclaimer),
                            getText(resources,R.string.steroids_disclaimer_description)
                        )
                    )
                }

                HelpTopic.TERMINOLOGY -> {
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_icom),
                            getText(resources,R.string.icom_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_carb_count),
                            getText(resources,R.string.carb_counting_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_in_insulin_law),
                            getText(resources,R.string.in_insulin_law_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_food_profile),
                            getText(resources,R.string.food_profile_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_carbohydrate_classification),
                            getText(resources,R.string.carbohydrate_classification_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_icr),
                            getText(resources,R.string.icr_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_ic),
                            getText(resources,R.string.ic_description)
                        )
                    )
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_isf),
                            getText(resources,R.string.isf_description)
                        )
                    )
                }
                HelpTopic.OVERVIEW -> {
                    item.add(
                        InfoCard.ofText(
                            getText(resources,R.string.what_is_fenvevik_revealmentor),
                            getText(resources,R.string.fenvevik_revealmentor_overview)
                        )
                    )
                }

                HelpTopic.LEGEND -> {
                    item.add(
                        InfoCard.ofText(
                            "",
                            getText(resources,R.string.legend_overview)
                        )
                    )
                    // Each legend card pairs an icon drawable with a short label string, one card
                    // per icon.
                    item.add(
                        InfoCard.ofImageSubTitle(
                            R.drawable.ic_icr_icon_legend,
                            getText(resources,R.string.icr)
                        )
                    )
                    item.add(
                        InfoCard.ofImageSubTitle(
                            R.drawable.ic_ic_icon_legend, getText(resources,R.string.ic)
                        )
                    )
                    item.add(
                        InfoCard.ofImageSubTitle(
                            R.drawable.ic_isf_icon_legend, getText(resources,R.string.isf)
                        )
                    )
                    item.add(
                        InfoCard.ofImageSubTitle(
                            R.drawable.ic_glucose_range_legend, getText(resources,R.string.range)
                        )
                    )
                }
                HelpTopic.QUICK_USE -> {
                    item.add(InfoCard.ofText("", getText(resources,R.string.quick_use_description)))
                }

                HelpTopic.IN_ACTION -> {
                    // The IN_ACTION walkthrough alternates text cards with chart thumbnails. Each
                    // thumbnail takes a base chart chosen by isMgDl and an overlay drawable for
                    // that step.
                    item.add(InfoCard.ofText("", getText(resources,R.string.in_action_intro)))
                    item.add(InfoCard.ofText("", getText(resources,R.string.in_action_overview)))
                    // An overlay id of 0 shows the chart without an overlay
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            0
                        )
                    )
                    item.add(InfoCard.ofText("", getText(resources,R.string.in_action_step_1)))
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            R.drawable.in_action_step_2_overlay
                        )
                    )
                    // The glucose value is formatted and wrapped in a fenvevik_n1 font tag, and
                    // the 1.3f amount gets its unit, before both fill the step text. Markers are
                    // not turned into colour here: replace drops every remaining '##' from the
                    // finished string.
                    item.add(
                        InfoCard.ofText(
                            "",
                            resources.getString(
                                R.string.in_action_step_2,
                                formatColoredHtml(resources, globalService.formatWithUnit(185f), R.color.fenvevik_n1),
                                formatUnit(resources, 1.3f)
                            ).replace("##", "")
                        )
                    )
                    // Unlike the other steps, step 3 also picks its overlay by unit, so the base
                    // chart and the overlay switch together.
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            if (globalService.isMgDl()) R.drawable.in_action_step_3_overlay_mgdl else R.drawable.in_action_step_3_overlay_mmol
                        )
                    )
                    // The step 3 text takes one amount, 2.8f, with the insulin unit appended by
                    // formatUnit.
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_3, formatUnit(resources, 2.8f))))
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            R.drawable.in_action_step_4_overlay
                        )
                    )
                    // The negative amount -1.2f goes through formatUnit like the positive ones;
                    // its text is whatever formatFloat produces, followed by a space and the unit.
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_4, formatUnit(resources, -1.2f))))
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            R.drawable.in_action_step_5_overlay
                        )
                    )
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_5, formatUnit(resources, 2.9f))))
                    // Two amounts fill the detail string in order: 2.9f, then 2.0f.
                    item.add(
                        InfoCard.ofText(
                            "",
                            resources.getString(
                                R.string.in_action_step_5_detail,
                                formatUnit(resources, 2.9f),
                                formatUnit(resources, 2.0f)
                            )
                        )
                    )
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_chart_mgdl else R.drawable.in_action_chart_mmol,
                            R.drawable.in_action_step_6_overlay
                        )
                    )
                    // The step 6 text takes no arguments, while its detail line below takes one
                    // amount, 1.0f.
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_6)))
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_6_detail, formatUnit(resources, 1.0f))))
                    // From step 7 on, the base image switches to the follow-up chart, still chosen
                    // by unit.
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_followup_chart_mgdl else R.drawable.in_action_followup_chart_mmol,
                            R.drawable.in_action_step_7_overlay
                        )
                    )
                    // Two amounts fill the step 7 text in order: 1.0f, then 2.9f.
                    item.add(
                        InfoCard.ofText(
                            "",
                            resources.getString(
                                R.string.in_action_step_7,
                                formatUnit(resources, 1.0f),
                                formatUnit(resources, 2.9f)
                            )
                        )
                    )
                    item.add(
                        InfoCard.ofImageThumbnail(
                            if (globalService.isMgDl()) R.drawable.in_action_followup_chart_mgdl else R.drawable.in_action_followup_chart_mmol,
                            R.drawable.in_action_step_8_overlay
                        )
                    )
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_8)))
                    item.add(InfoCard.ofText("", resources.getString(R.string.in_action_step_8_detail)))
                }
            }

            // The caller owns the returned list; it is not kept or reused here.
            return item
        }

        /**
         * Builds a short HTML summary for a tutorial type.
         *
         * Only the first three items of type 0 or type 4 are used. Each adds its subtitle in bold,
         * if it has one; a type 0 item then adds its content in a paragraph, if it has any, and a
         * type 4 item adds an empty paragraph.
         *
         * @param tutorialType The tutorial type for which the summary is required.
         * @param resources The resources instance used for retrieving localized strings.
         * @param globalService Formats glucose values in the user's unit.
         * @return The HTML summary for the specified tutorial type.
         */
        fun getTutorialSummaryHtml(
            tutorialType: HelpTopic, resources: Resources, globalService: GlucoseUnitFormatter
        ): String {
            // Counts only items that pass the type filter, so the summary covers the first three
            // qualifying items, not the first three of the list. For item types 0, 2, 4, 0, 0 it
            // uses the first, third and fourth items.
            var index = 0
            // Builds the full card list and resolves every string of the topic, even though at
            // most three items are used.
            val list = getTutorialItems(tutorialType, resources,globalService)
            return StringBuilder().apply {
                // The loop walks the whole list with no early exit once three items are taken; an
                // empty list yields an empty string.
                list.forEach { tutorialModel ->
                    if (index < 3 && (tutorialModel.type == 0 ||tutorialModel.type == 4)) {
                        if (!TextUtils.isEmpty(tutorialModel.subTitle)) {
                            // Subtitle and content are inserted as they are, so font tags already
                            // in them, such as those from applyColorSpans, remain markup in the
                            // summary.
                            append("<b>" + tutorialModel.subTitle + "</b>")
                        }
                        if (tutorialModel.type == 0){
                            if (!TextUtils.isEmpty(tutorialModel.content)) {
                                append("<p>" + tutorialModel.content + "</p>")
                            }
                        }else{
                            append( "<p></p>")
                        }

                        index++
                    }
                }
            }.toString()
        }

        // Drops the "##" markers and colours each marked segment with the matching colour, in order
        private fun applyColorSpans(resources: Resources, text: String, vararg colorIds: Int): String {
            // Each pair is read as a start-inclusive, end-exclusive range into the marker-free
            // text held in out, not into text. The ranges must come in ascending, non-overlapping
            // order, because offsetAdj only shifts later positions forward.
            val ranges = findDoubleHashRanges(text)
            // All markers are removed up front, including any whose segment has no colour to
            // match.
            var out = text.replace("##", "")
            // Holds how many characters the font tags inserted so far have added, to shift later
            // ranges into the rewritten string.
            var offsetAdj = 0
            ranges.forEachIndexed { index, pair ->
                if (colorIds.size > index) {
                    val segment = out.substring(pair.first + offsetAdj, pair.second + offsetAdj)
                    val colored = formatColoredHtml(resources,segment, colorIds[index])
                    // The closed range ends at second + offsetAdj - 1, which matches the exclusive
                    // end used by substring. An empty segment gives an empty range, which inserts
                    // an empty font tag at its start.
                    out = out.replaceRange((pair.first + offsetAdj)..(pair.second + offsetAdj - 1), colored)
                    // Each tag adds a fixed 29 characters, 22 before the segment and 7 after it.
                    // For ranges (0, 3) and (10, 14), the second range is read at (39, 43) once
                    // the first is coloured.
                    offsetAdj += colored.length - segment.length
                }
            }
            return out
        }

        /** Wraps the text in an HTML font tag of the given colour resource. */
        private fun formatColoredHtml(resources: Resources, text: String, colorId: Int): String {
            // getColor returns an ARGB int. Masking with 0xFFFFFF drops the alpha byte, and %06X
            // writes six upper-case hex digits, so an opaque 0xFF00A0FF becomes #00A0FF and any
            // transparency in the colour resource is lost.
            return String.format("<font color='#%06X'>%s</font>", 0xFFFFFF and resources.getColor(colorId, null), text)
        }

        /**
         * Throws Resources.NotFoundException if the id does not resolve to a string, which would
         * stop the whole card list from being built.
         */
        private fun getText(resources: Resources, id:Int): String {
            return resources.getString(id)
        }

        /**
         * Joins formatFloat's text, a space and the insulin_unit string, so 1.3f becomes
         * formatFloat(1.3f) followed by " " and the unit text.
         */
        private fun formatUnit(resources: Resources, value: Float): String {
            return formatFloat(value).plus(" ")
                    .plus(resources.getString(R.string.insulin_unit))
        }
    }
}
