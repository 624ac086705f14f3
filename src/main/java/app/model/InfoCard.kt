/*
 * Describes one card in an info list, built only through factory methods that fix a numeric layout
 * type and fill just the fields that type uses. Unused text defaults to empty and unused resource
 * ids to zero, and the derived visibility getters turn those empty or zero values into View.GONE.
 * Only isExpanded changes after creation, through toggleExpanded.
 */
package app.model

import android.text.TextUtils
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

/**
 * Type codes set by the factories: 0 text, 1 image with thumbnail, 2 image with subtitle, 3
 * animation, 4 subtitle with content, 5 asterisk only.
 */
class InfoCard private constructor(
    val type: Int,
    val subTitle: String = "",
    val content: String = "",
    val asterisk: String = "",
    val thumbnailImageId: Int = 0,
    val imageId: Int = 0,
    val animationRes: Int = 0
) {
    var isExpanded: Boolean = false

    val asteriskVisibility: Int
        get() = if (TextUtils.isEmpty(asterisk)) View.GONE else View.VISIBLE

    val hasThumbnail: Boolean
        get() = thumbnailImageId != 0

    val subTitleVisibility: Int
        get() = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE

    val thumbnailVisibility: Int
        get() = if (hasThumbnail) View.VISIBLE else View.GONE

    fun toggleExpanded() {
        isExpanded = !isExpanded
    }

    companion object {
        fun ofText(subTitle: String, content: String): InfoCard {
            return InfoCard(0, subTitle = subTitle, content = content)
        }

        fun ofAnimation(@RawRes animationRes: Int): InfoCard {
            return InfoCard(3, animationRes = animationRes)
        }

        fun ofImageSubTitle(
            @DrawableRes imageId: Int,
            subTitle: String
        ): InfoCard {
            return InfoCard(
                2,
                subTitle = subTitle,
                imageId = imageId
            )
        }

        fun ofImageThumbnail(
            @DrawableRes imageId: Int,
            @DrawableRes thumbnailImageId: Int
        ): InfoCard {
            // Starts expanded whenever a thumbnail id is given; with a thumbnail id of 0 the card
            // starts collapsed and thumbnailVisibility is GONE.
            return InfoCard(
                1,
                imageId = imageId,
                thumbnailImageId = thumbnailImageId
            )
                .apply { isExpanded = thumbnailImageId != 0 }
        }

        fun ofSubTitleContent(subTitle: String, content: String): InfoCard {
            return InfoCard(
                4,
                subTitle = subTitle,
                content = content
            )
        }

        fun ofSubTitleContentAsterisk(
            subTitle: String,
            content: String,
            asterisk: String
        ): InfoCard {
            // Shares type 4 with ofSubTitleContent; only a non-empty asterisk makes
            // asteriskVisibility VISIBLE.
            return InfoCard(
                4,
                subTitle = subTitle,
                content = content,
                asterisk = asterisk
            )
        }

        fun ofAsterisk(asterisk: String): InfoCard {
            return InfoCard(5, asterisk = asterisk)
        }
    }
}
