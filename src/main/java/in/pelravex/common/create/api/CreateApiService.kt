package `in`.pelravex.common.create.api

/** User creation service of the SDK's auth API (RetrofitProvider.createApiService); no calls in the tree. */
interface CreateApiService
