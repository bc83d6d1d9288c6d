package com.welnofen;

import android.util.SparseArray;

import java.util.HashMap;

import app.core.base.common.service.ServiceProvider;
import app.core.base.common.service.app.LifecycleCallback;
import app.lifecycle.service.LifecycleCallbackImpl;

public final class ServiceRegistry implements ServiceProvider {
   public static final HashMap<Class, SparseArray<Object>> serviceMap = new HashMap();

   @Override
   public HashMap<Class, SparseArray<Object>> getServiceMap() {
      return serviceMap;
   }

   static {
      SparseArray callbacks = new SparseArray();
      callbacks.put(0, new LifecycleCallbackImpl());
      serviceMap.put(LifecycleCallback.class, callbacks);
   }
}
