package com.my.rct.utils

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * Creates view models that take the Application, and plain ones.
 */
class ApplicationViewModelFactory(application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application)
