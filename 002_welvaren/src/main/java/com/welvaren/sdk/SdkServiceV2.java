/*
 * Same service lifecycle as SdkService, but every call goes to an SdkHandleServiceV2.
 */
package com.welvaren.sdk;

import com.welvaren.sdk.base.SdkHandleServiceV2;
import com.welvaren.sdk.base.activity.BaseServiceHandler;

/**
 * 承载 SdkHandleServiceV2 的服务
 */
public class SdkServiceV2 extends SdkService {

	@Override
	protected BaseServiceHandler createHandler() {
		return new SdkHandleServiceV2(this);
	}
}
