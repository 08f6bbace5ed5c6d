/*
 * Base for screens that keep a view binding and a view model: it runs four setup hooks in a fixed
 * order and logs creation and destruction under the concrete class name.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import androidx.viewbinding.ViewBinding;

import app.log.AppLogger;

public abstract class BaseActivity<VB extends ViewBinding, VM extends ViewModel> extends AppCompatActivity {
  /**
   * Evaluated per instance, so it holds the subclass's name rather than BaseActivity; it is used
   * as the log tag.
   */
  public final String simpleName = getClass().getSimpleName();

  /**
   * Null until a subclass assigns it; getBinding and getViewBinding both read this one field.
   */
  public VB viewBinding;
  public VM viewModel;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppLogger.Logger logger = AppLogger.instance;
    logger.setTag(simpleName);
    logger.log("onCreate");

    // Runs after super.onCreate in this order: parameters, views, data, then observers. Each is an
    // empty hook that subclasses may override.
    initParams();
    initView();
    initData();
    initObserve();
  }

  @Override
  public void onDestroy() {
    AppLogger.Logger logger = AppLogger.instance;
    logger.setTag(simpleName);
    logger.log("onDestroy");
    super.onDestroy();
  }

  public final VB getViewBinding() {
    return viewBinding;
  }

  public final VM getViewModel() {
    return viewModel;
  }

  public void initParams() {
  }

  public void initView() {
  }

  public void initData() {
  }

  public void initObserve() {
  }

  /** The same binding as viewBinding, under the name some screens use. */
  public final VB getBinding() {
    return viewBinding;
  }

  public final void setBinding(VB binding) {
    this.viewBinding = binding;
  }

  public final void setViewBinding(VB viewBinding) {
    this.viewBinding = viewBinding;
  }

  public final void setViewModel(VM viewModel) {
    this.viewModel = viewModel;
  }
}
