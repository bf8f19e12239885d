package `in`.pelravex.common.create.api

/** Token service of the SDK's auth API (RetrofitProvider.tokenApiService); no calls in the tree. */
interface TokenApiService
