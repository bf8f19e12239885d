/*
 * Holds a mutable list of HomePagerBannerItem; as a plain class, equality is by reference.
 */
package com.pb.module.home.view.model

class HomeBannerOffers(val offerBannerList: ArrayList<HomePagerBannerItem>)
