package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binding.ItemClickListener
import com.bumptech.glide.Glide
import com.pb.module.common.view.model.Image

/** Sample images shown as a strip of thumbnails; a tap hands the image to listener. */
class ImageAdapter(private val listener: ItemClickListener<Image>) :
    ListAdapter<Image, ImageAdapter.ImageHolder>(DIFF) {

    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        imageView.adjustViewBounds = true
        return ImageHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val image = getItem(position)
        Glide.with(holder.imageView).load(image.imageUrl).into(holder.imageView)
        holder.imageView.setOnClickListener { listener.onItemClick(image) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Image>() {
            override fun areItemsTheSame(oldItem: Image, newItem: Image) = oldItem.imageUrl == newItem.imageUrl
            override fun areContentsTheSame(oldItem: Image, newItem: Image) = oldItem == newItem
        }
    }
}
