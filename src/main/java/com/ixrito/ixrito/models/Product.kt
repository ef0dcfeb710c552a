/*
 * Bundles an id, three name strings, a Type and an Organization, all mutable.
 */
package com.ixrito.ixrito.models

data class Product(var id: Int, var name_ru: String, var name_en: String, var name_kk: String, var type: Type, var organization: Organization)
