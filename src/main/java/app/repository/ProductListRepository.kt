package app.repository

import base.BaseRepository
import network.ApiService

/**
 * Exposes ApiService as api for the product list calls (new products, filter list, wish list).
 */
class ProductListRepository(val api: ApiService) : BaseRepository()
