/*
 * Checks three time-of-day schedules in a bolus settings object and reports which ones pass. Each
 * entry is mapped to a common item holding a start and an end. A schedule passes when it has 1 to
 * 12 items, starts at 0, ends at 86400, each item abuts the next in ascending order, and each item
 * spans at least 1800. Validation rejects out-of-order lists instead of sorting them, so for
 * unsorted input to pass, sortLists must run first; it sorts the three lists in place by start.
 */
package com.fenvevik.reveal.utils

import com.fenvevik.reveal.entities.BolusSettings
import com.fenvevik.reveal.entities.CarbRatio
import com.fenvevik.reveal.entities.CorrectionFactor
import com.fenvevik.reveal.entities.TargetBgRange
import logging.Logger

class HcpConfigValidation {

    companion object Validator {
        /**
         * Any other type becomes a 0-to-0 "TypeNone" item. That item fails the minimum-duration
         * check, so a schedule holding a foreign element never validates.
         */
        private fun Any.toListItem(): HcpConfigValidation.HCPListItem {
            return when (this) {
                is CorrectionFactor -> HcpConfigValidation.HCPListItem(
                    this
                )
                is CarbRatio -> HcpConfigValidation.HCPListItem(
                    this
                )
                is TargetBgRange -> HcpConfigValidation.HCPListItem(
                    this
                )
                else -> HcpConfigValidation.HCPListItem("", 0, 0, "TypeNone")
            }
        }

        private fun overlaps(
            itemA: HcpConfigValidation.HCPListItem,
            itemB: HcpConfigValidation.HCPListItem
        ): Boolean {
            // Touching ends do not count as overlap: [0,3600] and [3600,7200] pass, because 3600 >
            // 3600 is false.
            return itemA.timeRangeEnd > itemB.timeRangeStart &&
                    itemA.timeRangeStart < itemB.timeRangeEnd
        }

        private fun isOutOfOrder(
            actualItem: HcpConfigValidation.HCPListItem,
            nextItem: HcpConfigValidation.HCPListItem
        ): Boolean {
            return actualItem.timeRangeStart > nextItem.timeRangeStart
        }

        private fun isContiguous(
            actualItem: HcpConfigValidation.HCPListItem,
            nextItem: HcpConfigValidation.HCPListItem
        ): Boolean {
            // Requires exact abutment, so a gap such as [0,3600] followed by [3700,86400] fails
            // just as an overlap does.
            return actualItem.timeRangeEnd == nextItem.timeRangeStart
        }

        private fun startsAtMidnight(list: List<Any>): Boolean {
            return list.first().toListItem().timeRangeStart == 0
        }

        private fun isMinimumDuration(item: HcpConfigValidation.HCPListItem): Boolean {
            // For example, [0,1800] passes, while [0,1799] and the inverted [3600,0] both fail.
            return item.timeRangeEnd > item.timeRangeStart &&
                    item.timeRangeEnd - item.timeRangeStart >= 1800
        }

        private fun endsAtMidnight(list: List<Any>): Boolean {
            return list.last().toListItem().timeRangeEnd == 86400
        }

        private fun allRangesValid(list: List<Any>): Boolean {
            val mappedItems = list.map { it.toListItem() }
            return mappedItems.all { isMinimumDuration(it) }
        }

        private fun isValidSchedule(list: List<Any>): Boolean {
            // The size check comes first so that && short-circuits before first() and last() can
            // throw NoSuchElementException on an empty list.
            return hasValidSize(list) &&
                    startsAtMidnight(list) &&
                    endsAtMidnight(list) &&
                    isOrderedAndContiguous(list) &&
                    allRangesValid(list)
        }

        private fun hasValidSize(list: List<Any>): Boolean {
            return list.size in 1..12
        }

        private fun isOrderedAndContiguous(list: List<Any>): Boolean {
            // Compares each adjacent pair, and a single-item list runs no iteration and passes.
            // For example, [0,43200] then [43200,86400] passes, while [0,43200] then [40000,86400]
            // fails both as an overlap and as non-contiguous.
            for (i in 0 until list.size - 1) {
                val item = list[i].toListItem()
                val nextItem = list[i + 1].toListItem()

                if (isOutOfOrder(item, nextItem) || overlaps(
                        item,
                        nextItem
                    ) || !isContiguous(item, nextItem)
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun validate(hcpConfiguration: BolusSettings): HCPErrors {
            Logger.info("Verifying if HCP Configuration is invalid...")
            // All flags start true, and a true flag means that schedule passed. Each failing
            // schedule clears only its own flag, and all three schedules are checked even after an
            // earlier one fails.
            val errors = HCPErrors(
                insulinToCarbRatio = true,
                targetBg = true,
                correctionFactor = true
            )

            if (!isValidSchedule(hcpConfiguration.correctionFactors)) {
                Logger.warning("Invalid HCP Configuration: correctionFactors")
                errors.correctionFactor = false
            }

            if (!isValidSchedule(hcpConfiguration.insulinToCarbRatio)) {
                Logger.warning("Invalid HCP Configuration: insulinToCarbRatio")
                errors.insulinToCarbRatio = false
            }

            if (!isValidSchedule(hcpConfiguration.targetBg)) {
                Logger.warning("Invalid HCP Configuration: targetBg")
                errors.targetBg = false
            }

            Logger.info("HCP Configuration is valid!")
            return errors
        }

        fun sortLists(hcpConfiguration: BolusSettings) {
            val correctionFactorList = hcpConfiguration.correctionFactors
            // sortWith reorders the lists held by hcpConfiguration itself, so the caller's
            // settings object is changed.
            if (correctionFactorList.size > 1) {
                correctionFactorList.sortWith(CorrectionFactorComparator())
            }

            val insulinToCarbRatioList = hcpConfiguration.insulinToCarbRatio
            if (insulinToCarbRatioList.size > 1) {
                insulinToCarbRatioList.sortWith(InsulinToCarbRatioComparator())
            }

            val targetBgList = hcpConfiguration.targetBg
            if (targetBgList.size > 1) {
                targetBgList.sortWith(TargetBgComparator())
            }

            Logger.info("Sorting HCP Configuration lists")
        }

        /**
         * This comparator and the two below order entries by timeRangeStart only, ascending.
         * sortWith is stable, so entries with equal starts keep their relative order.
         */
        class CorrectionFactorComparator : Comparator<CorrectionFactor> {
            override fun compare(o1: CorrectionFactor, o2: CorrectionFactor): Int {
                return compareValues(o1.timeRangeStart, o2.timeRangeStart)
            }
        }

        class InsulinToCarbRatioComparator : Comparator<CarbRatio> {
            override fun compare(o1: CarbRatio, o2: CarbRatio): Int {
                return compareValues(o1.timeRangeStart, o2.timeRangeStart)
            }
        }

        class TargetBgComparator : Comparator<TargetBgRange> {
            override fun compare(o1: TargetBgRange, o2: TargetBgRange): Int {
                return compareValues(o1.timeRangeStart, o2.timeRangeStart)
            }
        }
    }

    /**
     * Despite the name, each flag is true when its schedule passed, and isValid is true only when
     * all three passed.
     */
    data class HCPErrors(
        var insulinToCarbRatio: Boolean,
        var targetBg: Boolean,
        var correctionFactor: Boolean
    ) {
        fun isValid(): Boolean {
            return insulinToCarbRatio && targetBg && correctionFactor
        }
    }

    data class HCPListItem(
        val id: String,
        val timeRangeStart: Int,
        val timeRangeEnd: Int,
        val type: String
    ) {
        /**
         * A null internalNote becomes an empty id, and the type string records which schedule the
         * item came from.
         */
        constructor(hcpCorrectionFactor: CorrectionFactor) : this(
            hcpCorrectionFactor.internalNote.orEmpty(),
            hcpCorrectionFactor.timeRangeStart,
            hcpCorrectionFactor.timeRangeEnd,
            "CorrectionFactors"
        )

        constructor(hcpInsulinToCarbRatio: CarbRatio) : this(
            hcpInsulinToCarbRatio.internalNote.orEmpty(),
            hcpInsulinToCarbRatio.timeRangeStart,
            hcpInsulinToCarbRatio.timeRangeEnd,
            "InsulinToCarbRatio"
        )

        constructor(hcpTargetBG: TargetBgRange) : this(
            hcpTargetBG.internalNote.orEmpty(),
            hcpTargetBG.timeRangeStart,
            hcpTargetBG.timeRangeEnd,
            "TargetBg"
        )

        companion object
    }
}
