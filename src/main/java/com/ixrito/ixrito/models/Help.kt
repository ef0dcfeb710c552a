/*
 * Pairs a title with one block of text content.
 */
package com.ixrito.ixrito.models

data class Help(var title: String, var content: String)
