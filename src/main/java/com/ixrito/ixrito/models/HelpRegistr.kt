/*
 * Like Help, but content holds a list of strings under one title.
 */
package com.ixrito.ixrito.models

data class HelpRegistr(var title: String, var content:ArrayList<String>)
