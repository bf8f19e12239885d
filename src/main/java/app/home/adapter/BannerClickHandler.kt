/*
 * Wraps a banner-click lambda; handleBannerClick passes the clicked HomePagerBannerItem to it
 * unchanged.
 */
package app.home.adapter

import com.pb.module.home.view.model.HomePagerBannerItem

 class BannerClickHandler(val onBannerClick : (HomePagerBannerItem)-> Unit) {
     fun handleBannerClick(userBannerItem: HomePagerBannerItem) {
         onBannerClick.invoke(userBannerItem)
     }

}
