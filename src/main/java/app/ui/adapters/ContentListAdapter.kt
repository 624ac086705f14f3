/*
 * Renders a list of InfoCard items as tutorial content, with one row layout per card type. Each
 * card's type field picks a binding in onCreateViewHolder, and onBindViewHolder dispatches on the
 * holder's class to bind the card. Expandable rows keep their state on the InfoCard itself, so
 * rebinding a recycled holder shows the same state. Paragraph rows turn their text into clickable
 * links and send internal help-topic links through navigation.
 */
package app.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActionItemBinding
import app.databinding.AnimatedViewBinding
import app.databinding.ItemTutorialAsteriskBinding
import app.databinding.ImageActionBinding
import app.databinding.ImageTextBinding
import app.databinding.ItemTutorialParagraphBinding
import app.model.InfoCard
import com.fenvevik.reveal.fragments.BolusTutorialContentFragmentDirections
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.content.HelpTopic
import kotlin.text.startsWith

class ContentListAdapter(
    private val data: List<InfoCard>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The card's type is returned unchanged. Values 1 to 5 select dedicated holders in
        // onCreateViewHolder, and every other value falls back to a paragraph row.
        return data[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemViewType
        // Dispatch is by holder class, so each branch receives the holder that onCreateViewHolder
        // built for that card's type.
        when (holder) {
            is TipViewHolder -> holder.bind(data[position])
            is LinkViewHolder -> holder.bind(data[position])
            is ActionViewHolder -> holder.bind(data[position])
            is TextViewHolder -> holder.bind(data[position])
            is ButtonViewHolder -> holder.bind(data[position])
            is ImageViewHolder -> holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                return LinkViewHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            1 -> {
                return ActionViewHolder(ImageActionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            3 -> {
                // Holders of this type are marked not recyclable, so RecyclerView keeps them out
                // of the reuse pool and creates a fresh one whenever such a row is needed.
                return TextViewHolder(AnimatedViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)).apply { setIsRecyclable(false) }
            }
            4 -> {
                return ButtonViewHolder(ActionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            5 -> {
                return ImageViewHolder(ItemTutorialAsteriskBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                return TipViewHolder(ItemTutorialParagraphBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    class TextViewHolder(private val binding: AnimatedViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoCard) {
            binding.setViewModel(item)
        }
    }

    class ImageViewHolder(private val binding: ItemTutorialAsteriskBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoCard) {
            binding.setModel(item)
        }
    }

    class ButtonViewHolder(private val binding: ActionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoCard) {
            binding.setViewModel(item)
            // The flag is set again on every bind because holders are reused across cards; it
            // follows the card's own isExpanded value.
            binding.setFlag(item.isExpanded)
            binding.setClickHandler(View.OnClickListener { onItemClick(item, this, it) })
        }

        /**
         * Toggles the card's state and updates only this holder's flag, without notifying the
         * adapter; the next bind reads the same value back from the card.
         */
        private fun onItemClick(item: InfoCard, holder: ButtonViewHolder, view: View) {
            item.toggleExpanded()
            holder.binding.setFlag(item.isExpanded)
        }
    }

    class LinkViewHolder(private val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoCard) {
            binding.setItem(item)
        }
    }

    class ActionViewHolder(private val binding: ImageActionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InfoCard) {
            binding.setEnabled(item.isExpanded)
            binding.setModel(item)
            // Only cards with a thumbnail get a click handler. Null is set otherwise so that a
            // reused holder does not keep the listener of a card it showed before.
            if (item.hasThumbnail)
                binding.setClickListener(View.OnClickListener { onItemClick(item, this, it) })
            else binding.setClickListener(null)
        }

        private fun onItemClick(item: InfoCard, holder: ActionViewHolder, view: View) {
            item.toggleExpanded()
            holder.binding.setEnabled(item.isExpanded)
        }
    }

    class TipViewHolder(private val binding: ItemTutorialParagraphBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InfoCard) {
            binding.setViewModel(item)
            // Linkify is applied again on each bind because the bound text changes with every
            // card, and the listener is attached to the same title view.
            BetterLinkMovementMethod.linkify(15, binding.titleView).setOnLinkClickListener(linkListener)
        }

        /**
         * This listener is initialized when the holder is constructed, so it is ready by the time
         * bind attaches it, even though it is declared below bind.
         */
        private val linkListener = BetterLinkMovementMethod.OnLinkClickListener { view, s ->
                    handleLinkClick(view, s)
                }


        private fun handleLinkClick(view: TextView, s: String): Boolean {
            if (s.startsWith("otr://")) {
                val topic = HelpTopic.fromUrl(s)
                if (topic != HelpTopic.QUICK_USE) {
                    val action =
                        BolusTutorialContentFragmentDirections.actionTutorialContentToContent(topic.toString())
                    // findNavController looks up the controller from the clicked view's hierarchy,
                    // so the view must sit inside a navigation host. The topic's string form
                    // becomes the destination argument.
                    view.findNavController().navigate(action)
                    return true
                }
            }
            return false
        }
    }

}
