/*
 * View callbacks for editing the promotion template: the loaded template, then whether saving it
 * succeeded.
 */
package contract;

import com.lordatix.basekit.entity.ModifyTempleteBean;
import com.lordatix.basekit.mvp.MvpView;

/**
 * 修改推广模板
 */
public interface ModifyTempleteContract {

    interface IView extends MvpView {
        void onTempleteLoaded(ModifyTempleteBean bean);

        void onSaveResult(boolean isSuccess);
    }
}
