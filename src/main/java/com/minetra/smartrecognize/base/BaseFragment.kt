/*
 * Empty common base type for the app's fragments; it adds no behaviour.
 */
package com.minetra.smartrecognize.base

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
