/*
 * Reuses the template page's view contract but gives onSaveResult an empty default, so
 * implementers need not handle save results.
 */
package cloudcontract;

/**
 * 机器人的推广模版页：读取模版同推广模版页（contract.ModifyTempleteContract），保存由宿主页（BotSetActivity）完成
 */
public interface ModifyTempleteContract {

    interface ModifyTempleteView extends contract.ModifyTempleteContract.IView {
        @Override
        default void onSaveResult(boolean isSuccess) {
        }
    }
}
