/*
 * Declares a FileProvider subclass that adds nothing and inherits all behavior from its parent.
 */
package com.my.usedcar.component

import androidx.core.content.FileProvider

class G500FileProvider : FileProvider()
