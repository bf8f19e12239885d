/*
 * Shows a titled screen with a horizontal strip of sample images read from remote config, plus one
 * large preview image. The preview starts on the first sample, and tapping any item in the strip
 * replaces it. Back closes the screen, and no screen name or analytics event is supplied.
 */
package app.premium.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapters.ImageAdapter
import app.analytics.AnalyticsEvent
import app.bureau.viewmodel.TitledBureauVM
import app.databinding.RecyclerBinding
import app.ui.base.AnalyticsBaseFragment
import binding.ItemClickListener
import com.bumptech.glide.Glide
import com.pb.module.common.view.model.Image
import com.pb.util.remoteConfig.AppRemoteConfig

class EvreRoReportSampleFragment : AnalyticsBaseFragment<TitledBureauVM, RecyclerBinding>(TitledBureauVM::class) {

    override fun onViewReady(view: View) {
        val title = viewModel.title
        binding!!.titleView.text = title
        binding!!.backImage.setOnClickListener { view -> requireActivity().onBackPressed() }

        // Tapping a sample image shows it in the large preview
        val listener = object : ItemClickListener<Image> {
            // Loads into the same preview view each time, so the latest tap always replaces the
            // previous preview.
            override fun onItemClick(item: Image) {
                Glide.with(binding!!.shareImage).load(item.imageUrl).into(binding!!.shareImage)
            }
        }

        val adapter = ImageAdapter(listener)

        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
        }

        // takeIf turns an empty list into null, so an empty config and a missing list are both
        // passed on as null.
        val images = AppRemoteConfig.getEvreRoReportSampleImages().images.takeIf { !it.isNullOrEmpty() }
        adapter.submitList(images)

        // Index 0 is only read when the list is non-empty, so get cannot go out of range; with no
        // images the chain gives a null URL.
        Glide.with(binding!!.shareImage).load(images?.get(DEFAULT_INDEX)?.imageUrl).into(binding!!.shareImage)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): RecyclerBinding {
        return RecyclerBinding.inflate(inflater, viewGroup, false)
    }

    override fun getScreenName(): String? {
        return null
    }

    override fun getAnalyticsEvent(): AnalyticsEvent? {
        return null
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
