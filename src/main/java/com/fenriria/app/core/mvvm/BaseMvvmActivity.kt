/*
 * Subclasses declare only their two type arguments and initViews. Reading viewModel or binding
 * before onCreate has filled them throws, because both are lateinit.
 */
package com.fenriria.app.core.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.fenriria.app.core.base.BaseActivity
import java.lang.reflect.ParameterizedType

/**
 * Makes the view model and the binding from the type arguments, sets the content view, then calls initViews.
 */
abstract class BaseMvvmActivity<VM : ViewModel, VB : ViewBinding> : BaseActivity() {
    lateinit var viewModel: VM
    lateinit var binding: VB

    abstract fun initViews(savedInstanceState: Bundle?)

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This needs a class that extends BaseMvvmActivity directly with concrete types. A
        // subclass of such a class has no parameterized superclass, so the cast fails.
        val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
        viewModel = ViewModelProvider(this)[types[0] as Class<VM>]
        // Calls the binding class's static inflate(LayoutInflater), as ActivityLoginBinding
        // declares it.
        binding = (types[1] as Class<*>).getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        initViews(savedInstanceState)
    }
}
