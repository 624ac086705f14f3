/*
 * Builds the city list's footer row in code: a vertical LinearLayout with a progress bar above a
 * retry button. It shows one view, the other or neither, according to the load state it is bound
 * with. The retry button calls retry on the CityListAdapter passed in, so that adapter repeats the
 * failed page load.
 */
package adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvevik.reveal.R

/**
 * The footer of the city list: a progress bar while the next page loads, and a retry button when
 * it failed.
 */
class CityLoadStateAdapter(private val cityListAdapter: CityListAdapter) :
    LoadStateAdapter<CityLoadStateAdapter.LoadStateViewHolder>() {

    class LoadStateViewHolder(val layout: LinearLayout, val progress: ProgressBar, val retry: Button) :
        RecyclerView.ViewHolder(layout)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val context = parent.context
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val progress = ProgressBar(context)
        val retry = Button(context).apply { setText(R.string.retry) }
        layout.addView(progress)
        layout.addView(retry)
        /**
         * The listener is set once at creation, since the target adapter never changes; binding
         * only toggles visibility.
         */
        retry.setOnClickListener { cityListAdapter.retry() }
        return LoadStateViewHolder(layout, progress, retry)
    }

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        // Any state that is neither Loading nor Error hides both views, which leaves an empty
        // footer row.
        holder.progress.visibility = if (loadState is LoadState.Loading) android.view.View.VISIBLE else android.view.View.GONE
        holder.retry.visibility = if (loadState is LoadState.Error) android.view.View.VISIBLE else android.view.View.GONE
    }
}
