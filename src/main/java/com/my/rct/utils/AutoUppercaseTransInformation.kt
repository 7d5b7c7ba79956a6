package com.my.rct.utils

import android.text.method.ReplacementTransformationMethod

/**
 * Shows lowercase letters as uppercase; the text itself keeps the case it was typed in.
 */
class AutoUppercaseTransInformation : ReplacementTransformationMethod() {
    override fun getOriginal() = CharArray(26) { 'a' + it }

    override fun getReplacement() = CharArray(26) { 'A' + it }
}
