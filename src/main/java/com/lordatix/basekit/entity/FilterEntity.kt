package com.lordatix.basekit.entity

/**
 * A saved goods filter as the filter dialog stores it (CommonUseFilterEntity.filter): id and name
 * lists per group, the range fields as typed, notice day/hour codes (dt, ti), the store names
 * comma-joined (shop_new) and the search keywords.
 */
class FilterEntity(
    var priceLow: String?,
    var priceHigh: String?,
    var commissionLow: String?,
    var commissionHigh: String?,
    var couponLow: String?,
    var couponHigh: String?,
    var sales: String?,
    var dt: String?,
    var ti: String?,
    var activityType: String?
) {
    var cids: List<String>? = null
    var activityGroup: String? = null
    var marketGroup: List<String>? = null
    var brand: List<String>? = null
    var shop_new: String? = null
    var material: List<String>? = null
    var remark: List<String>? = null
    var area: List<String>? = null
    var keywords: String? = null
}
