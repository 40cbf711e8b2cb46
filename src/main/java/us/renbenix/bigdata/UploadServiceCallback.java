package us.renbenix.bigdata;

import us.renbenix.bigdata.listener.UploadListener;
import us.renbenix.bigdata.fail.BDFailTypes;
import us.renbenix.common.log.AppLog;

/**
 * Upload listener that stops the owning BDUpService on every outcome: a state change, a finish or
 * an error. The service therefore lives for one upload only. It holds a strong reference to the
 * service until the listener is released.
 */
class UploadServiceCallback implements UploadListener {
        final BDUpService service;

        UploadServiceCallback(BDUpService service) {
            this.service = service;
        }

        @Override
        public void onStateChanged(boolean success) {
            AppLog.debug("bdupload service is onSuccess");
            service.stopSelf();
        }

        @Override
        public void onFinish(BDServiceInfo info) {
            AppLog.debug("bdupload service is onFinish");
            service.stopSelf();
        }

        @Override
        public void onError(Throwable e, BDFailTypes type) {
            AppLog.debug("bdupload service is onError");
            service.stopSelf();
        }
    }
