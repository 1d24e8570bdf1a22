/*
 * Groups the product-details requests: each member or top-level function makes one ApiService call
 * with headers from createHeaders, and only the user profile passes a token. ProductReviewsCall
 * copies params before it puts product, so the caller's map stays unchanged and any product key
 * already in it is overwritten in the copy.
 */
package app.repository

import base.BaseRepository
import network.ApiService

/**
 * The product details calls: the product, its variations, related products, reviews, points, the
 * user's profile and wish list.
 */
class ProductDetailsRepository(val api: ApiService) : BaseRepository() {
    suspend fun getProductVariations(productId: String) = api.getProductVariations(productId, createHeaders())

    suspend fun getRelatedProducts(productId: String) = api.getRelatedProducts(productId, createHeaders())

    /**
     * The path is customers/ followed by the id, so userId 42 requests customers/42.
     */
    suspend fun getUserProfile(token: String, userId: String) =
        api.getUserProfile("customers/$userId", createHeaders(token))
}

/**
 * These top-level calls take the repository as an argument and use its api and createHeaders
 * directly.
 */
suspend fun ProductDetailsCall(repository: ProductDetailsRepository, productId: String) =
    repository.api.getProduct(productId, repository.createHeaders())

suspend fun ProductPointsCall(repository: ProductDetailsRepository, productId: String) =
    repository.api.getProductPoints(productId, repository.createHeaders())

/** [params] go to the reviews query as given; the product id is added to them. */
suspend fun ProductReviewsCall(repository: ProductDetailsRepository, productId: String, params: HashMap<String, Any>) =
    repository.api.getReviews(repository.createHeaders(), HashMap(params).apply { put("product", productId) })
