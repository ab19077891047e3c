package cn.org.beldavio.base;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Parent of the app's support fragments: RxFragment gives bindUntilEvent(FragmentEvent).
 */
public class BaseFragment extends RxFragment {
}
