package `in`.pelravex.common.delete.api

/** Forget-user service of the SDK's auth API (RetrofitProvider.forgetApiService); no calls in the tree. */
interface DeleteApiService
