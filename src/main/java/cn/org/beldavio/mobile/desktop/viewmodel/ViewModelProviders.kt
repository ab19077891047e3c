/*
 * Singleton that builds ViewModels with the framework's AndroidViewModelFactory for the stored
 * Application. init must be called before of, or reading the lateinit application throws.
 */
package cn.org.beldavio.mobile.desktop.viewmodel

import android.app.Application
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStoreOwner

/**
 * 构建viewModel
 */
class ViewModelProviders private constructor() {

    companion object {
        val instance by lazy { ViewModelProviders() }
    }

    private lateinit var application: Application

    fun init(application: Application) {
        this.application = application
    }

    fun <T : ViewModel> of(owner: ViewModelStoreOwner, modelClass: Class<T>): T {
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        // Returns the instance that the owner's ViewModelStore already holds for modelClass,
        // creating it only once.
        return ViewModelProvider(owner, factory).get(modelClass)
    }
}
