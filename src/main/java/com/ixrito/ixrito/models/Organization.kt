/*
 * Read-only organization record; every field is a non-null String, including ids like city_id and
 * image_id.
 */
package com.ixrito.ixrito.models

data class Organization(
        val id: String,
        val city_id: String,
        val image_id: String,
        val name_ru: String,
        val name_en: String,
        val name_kk: String,
        val legal_name: String,
        val email: String,
        val contract_number: String,
        val contact_person: String
)
