/*
 * Shows a bottom sheet of playable links, each labelled with name and quality, and reports which
 * one the user picks. newInstance packs the links and the playing index into the arguments, which
 * are read lazily when the view is created. The adapter built then marks the playing row and
 * passes a tapped row's index to the change listener. A separate listener runs when the sheet is
 * dismissed.
 */
package xyz.gl.animetl.view.fragment

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.android.synthetic.main.fragment_choose_link_play.*
import kotlinx.android.synthetic.main.item_link_play.view.*

import unnamed.BaseBottomSheetFragment

import xyz.gl.animetl.R
import xyz.gl.animetl.model.LinkPlay

class ChooseQualityPlayerFragment : BaseBottomSheetFragment() {
    /**
     * Read under the key newInstance writes; it is asserted non-null when the adapter is built, so
     * the fragment must be created through newInstance.
     */
    private val links by lazy { requireArguments().getParcelableArrayList<LinkPlay>("links") }
    private val currentIndex by lazy { requireArguments().getInt("cur_index", 0) }
    private var onChangeLinkPlayListener: ((index: Int) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The peek height is applied in a global layout callback, by which point the dialog holds
        // its design_bottom_sheet view; the callback stays registered and reapplies the height on
        // each layout pass.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val bottomSheet = dialog!!.findViewById<View>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from<View>(bottomSheet!!)
                behavior.setPeekHeight(resources.getDimensionPixelOffset(R.dimen.bottom_sheet_height))
            }
        })
        list.run {
            // The adapter takes the listener's value at this moment, so
            // setOnChangeLinkPlayListener has to be called before the view is created for taps to
            // be reported.
            adapter = LinkAdapter(links!!, currentIndex, onChangeLinkPlayListener)
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // Shows the row before the playing one at the top: currentIndex 3 scrolls to position 2.
        if (currentIndex > 0) list.scrollToPosition(currentIndex - 1)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_choose_link_play, container, false)
    }

    fun setOnChangeLinkPlayListener(onChangeLinkPlayListener: (index: Int) -> Unit) {
        this.onChangeLinkPlayListener = onChangeLinkPlayListener
    }

    fun setOnDismissListener(onDismissListener: () -> Unit) {
        this.onDismissListener = onDismissListener
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    private inner class LinkAdapter(
        private val links: List<LinkPlay>,
        private val currentIndex: Int,
        private val listener: ((index: Int) -> Unit)?
    ) : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {
        override fun getItemCount() = links.size

        override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
            val link = links[position]
            holder.apply {
                title.text = "${link.name} - ${link.quality}"
                playing.visibility = if (position == currentIndex) View.VISIBLE else View.GONE
                dubbed.visibility = if (link.isDubbed) View.VISIBLE else View.GONE
                alertLinkSlow.visibility = if (link.isSlow) View.VISIBLE else View.GONE
                // The label row is hidden entirely when neither label applies, so it takes no
                // space.
                labelsContainer.visibility = if (link.isDubbed || link.isSlow) View.VISIBLE else View.GONE
                // Alternating stripes: odd positions (1, 3, ...) get gray, and even ones stay
                // transparent.
                root.setBackgroundColor(if (position % 2 != 0) Color.GRAY else Color.TRANSPARENT)
                root.setOnClickListener {
                    // Tapping the link already playing does nothing; any other row reports its
                    // position, which is the link's index in the list.
                    if (position != currentIndex)
                        listener?.invoke(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
            return LinkViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_link_play, parent, false)
            )
        }

        inner class LinkViewHolder(private val itemview: View) : RecyclerView.ViewHolder(itemview) {
            val root: View = itemview.root
            val title: TextView = itemview.title
            val playing: ImageView = itemview.playing
            val alertLinkSlow: TextView = itemview.alertLinkSlow
            val dubbed: TextView = itemview.dubbed
            val labelsContainer: LinearLayout = itemview.labelsContainer
        }
    }

    companion object Factory {
        fun newInstance(links: List<LinkPlay>, currentIndex: Int): ChooseQualityPlayerFragment {
            return ChooseQualityPlayerFragment().apply {
                arguments = Bundle().apply {
                    putInt("cur_index", currentIndex)
                    // The list is cast, not copied, into the bundle, so the caller must pass an
                    // ArrayList at runtime.
                    putParcelableArrayList("links", links as ArrayList<LinkPlay>)
                }
            }
        }
    }
}
