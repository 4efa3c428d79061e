/*
 * An empty ViewModel with no state or behaviour of its own.
 */
package com.fenriria.kaixin.app.main

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
