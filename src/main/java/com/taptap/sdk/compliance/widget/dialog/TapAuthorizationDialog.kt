/*
 * Shows a dialog that asks the player to authorize identity verification through TapTap, filling
 * its title, HTML body and button labels from the real-name settings. newInstance puts two flags
 * into the arguments, which handleArgumentsData reads back, and initView wires the close, agree
 * and disagree buttons to the stored callback. Agreeing disables the agree button and calls the
 * authorization API. Success or a manual-verification outcome is forwarded to the callback and
 * closes the dialog, while cancel or failure re-enable the button. A touch listener on the WebView
 * decides, on each move event, whether the outer ScrollView may take over scrolling.
 */
package com.taptap.sdk.compliance.widget.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.taptap.sdk.compliance.ComplianceAuthorizationCallback
import com.taptap.sdk.compliance.R
import com.taptap.sdk.compliance.TapAuthorizationCallback
import com.taptap.sdk.compliance.api.TapAuthorizationApi
import com.taptap.sdk.compliance.bean.IdentityVerifyState
import com.taptap.sdk.compliance.internal.logInfo
import com.taptap.sdk.compliance.internal.TapComplianceSettings
import com.taptap.sdk.kit.internal.extensions.gone
import com.taptap.sdk.kit.internal.extensions.visible

@SuppressLint("ValidFragment")
class TapAuthorizationDialog : AbsDialogFragment() {

    private var rootContainer: ScrollView? = null

    private var tvTitle: TextView? = null
    private var ivClose: ImageView? = null
    private var webContent: WebView? = null
    private var tvAgreeUseButton: TextView? = null
    private var tvDisagreeUseButton: TextView? = null
    /**
     * Set only through newInstance, not through the arguments bundle; every use is null-safe, so
     * with no callback the buttons only dismiss or toggle.
     */
    private var authorizationCallback: ComplianceAuthorizationCallback? = null

    private var isTapUser: Boolean = false

    private var useManual: Boolean = false


    override fun getLayoutResId(): Int {
        return R.layout.compliance_dialog_tap_authorization
    }

    override fun handleArgumentsData(bundle: Bundle) {
        isTapUser = bundle.getBoolean("key_is_tap_user", false)
        useManual = bundle.getBoolean("key_use_manual", false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(view: View?) {
        view ?: return
        // Null unless the inflated root itself is a ScrollView; the touch handler reads it to
        // decide which view scrolls.
        rootContainer = (view as? ScrollView)
        tvTitle = view.findViewById(R.id.tv_title)
        ivClose = view.findViewById(R.id.iv_close)
        webContent = view.findViewById(R.id.web_content)
        tvAgreeUseButton = view.findViewById(R.id.tv_agree_use_button)
        tvDisagreeUseButton = view.findViewById(R.id.tv_disagree_use_button)

        ivClose.visible()
        // The close is reported to the callback before dismissing; allowing state loss keeps a
        // dismiss after onSaveInstanceState from throwing.
        ivClose?.setOnClickListener {
            authorizationCallback?.onCloseRealName()
            dismissAllowingStateLoss()
        }

        tvAgreeUseButton?.setOnClickListener {
            // Clickability is turned off first so repeated taps cannot start a second
            // authorization, and only cancel or failure turn it back on.
            setAgreeClickable(false)
            authorizeFromTapTap()
        }

        tvDisagreeUseButton?.setOnClickListener {
            // This path passes false, while the API's manual-verification outcome passes true.
            authorizationCallback?.goToRealNameManual(false)
            dismissAllowingStateLoss()
        }

        webContent?.setOnTouchListener { _, event ->
            run {
                if (event.action == MotionEvent.ACTION_MOVE) {
                    if (event.historySize > 0) {
                        // Compares the newest and oldest historical Y in this batch, e.g. history
                        // from 100 to 140 gives 1, a downward finger move; equal values fall to
                        // -1.
                        val scrollDown: Int = if (event.getHistoricalY(event.historySize - 1) >
                            event.getHistoricalY(0)
                        ) {
                            1 // scroll down
                        } else {
                            -1 // scroll up
                        }
                        // A finger moving down shows what is above, so each view is asked about the
                        // opposite direction.
                        val webPortCanScroll = webContent?.canScrollVertically(-scrollDown) ?: false
                        val containerCanScroll =
                            rootContainer?.canScrollVertically(-scrollDown) ?: false
                        if (scrollDown > 0) {
                            /**
                             * 下滑（数值为 1）时
                             * 若 WebView 或 ScrollView 已位于顶点，仅在 WebView 未到顶点时禁止父控件拦截事件
                             */
                            if (webContent?.scrollY == 0
                                || rootContainer!!.scrollY == 0
                            ) {
                                // A WebView scrollY of 0 passes false, letting the ScrollView
                                // intercept; a nonzero value keeps the gesture in the WebView.
                                webContent?.requestDisallowInterceptTouchEvent(webContent?.scrollY != 0)
                                return@run false
                            }

                        }

                        /**
                         * 仅在 WebView 不可滚动且 ScrollView 可滚动时由父控件消费事件
                         */
                        webContent?.requestDisallowInterceptTouchEvent(
                            !(!webPortCanScroll && containerCanScroll)
                        )
                    }
                }
                // Always returns false, so the WebView still handles every event itself.
                false
            }
        }
        // Without a tapAuth prompt the title, body and labels stay as the layout defines them, and
        // the disagree button is not hidden.
        val prompt = TapComplianceSettings.realNameConfig?.realNameText?.tapAuth
        logInfo("authorization web content: prompt=$prompt")
        if (prompt != null) {
            tvTitle?.text = prompt.title
            // A null description still loads, as an empty page.
            val text = prompt.description ?: ""
            logInfo("authorization web content: $text")
            webContent?.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
            tvAgreeUseButton?.text = prompt.positiveButtonText
            tvDisagreeUseButton?.text = prompt.negativeButtonText

            // Only isTapUser false with useManual true keeps the disagree button; every other pair
            // hides it.
            if (!isManualIdentify()) {
                tvDisagreeUseButton.gone()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception from destroy is printed rather than rethrown, and the field then stays
        // set.
        runCatching {
            webContent?.destroy()
            webContent = null
        }.exceptionOrNull()?.printStackTrace()
    }

    private fun authorizeFromTapTap() {
        TapAuthorizationApi.checkAuthorizationFromTapTap(activity,
            object : TapAuthorizationCallback {
                override fun onSuccess(identifyState: IdentityVerifyState) {
                    authorizationCallback?.onRealNameSuccess(identifyState)
                    dismissAllowingStateLoss()
                }

                override fun onCancel() {
                    setAgreeClickable(true)
                }

                // Forwards without dismissing and leaves the agree button unclickable.
                override fun goToUnderReview() {
                    authorizationCallback?.goToUnderReview()
                }

                override fun goToRealNameManual() {
                    authorizationCallback?.goToRealNameManual(true)
                    dismissAllowingStateLoss()
                }

                // The error is dropped; the only effect is making agree tappable again so the user
                // can retry.
                override fun onFail(e: Throwable?) {
                    setAgreeClickable(true)
                }

            })
    }

    private fun isManualIdentify(): Boolean {
        return !isTapUser && useManual
    }

    /**
     * 授权按钮是否可点击
     */
    private fun setAgreeClickable(clickable: Boolean) {
        tvAgreeUseButton?.let {
            it.isClickable = clickable
        }

    }

    companion object {

        /**
         * The flags go into the arguments under the same keys handleArgumentsData reads; the
         * callback is stored on the instance directly.
         */
        fun newInstance(
            isTapUser: Boolean,
            useManual: Boolean,
            callback: ComplianceAuthorizationCallback? = null
        ): TapAuthorizationDialog {
            val fragment = TapAuthorizationDialog()
            val arguments = Bundle()
            arguments.putBoolean("key_is_tap_user", isTapUser)
            arguments.putBoolean("key_use_manual", useManual)
            fragment.arguments = arguments
            fragment.authorizationCallback = callback
            return fragment
        }
    }

}
