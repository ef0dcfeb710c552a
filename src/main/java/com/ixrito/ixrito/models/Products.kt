/*
 * Wraps a mutable list of Product objects under one data field.
 */
package com.ixrito.ixrito.models

data class Products (var data: ArrayList<Product>)
