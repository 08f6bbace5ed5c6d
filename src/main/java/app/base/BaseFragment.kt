/*
 * Base fragment that logs its view lifecycle under the subclass's class name and, once the view
 * exists, calls four overridable setup hooks in a fixed order.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.log.AppLogger

abstract class BaseFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {
    val simpleName = this.javaClass.simpleName
    /**
     * Neither is assigned here; a subclass must set them before reading them, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: VB
    lateinit var viewModel: VM

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val logger = AppLogger.logger
        // The tag is set right before each log so that the entry is labelled with this fragment's
        // simple class name.
        logger.setTag(simpleName)
        logger.log("onCreateView")
        // With the no-argument Fragment constructor the super call yields null, so onViewCreated
        // and the hooks run only if a subclass override returns a view.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        val logger = AppLogger.logger
        logger.setTag(simpleName)
        logger.log("onDestroyView")
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val logger = AppLogger.logger
        logger.setTag(simpleName)
        logger.log("onViewCreated")
        // Runs after super, in fixed order: views, then data, then listeners, then observers.
        initView()
        initData()
        initListener()
        initObserve()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initObserve() {}
}
