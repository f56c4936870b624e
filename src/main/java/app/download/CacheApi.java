/*
 * Declares one suspending call that fetches a response body for a path, carrying the Cacheable and
 * Method2 annotations.
 */
package app.download;

import api.Cacheable;
import api.Method2;
import api.Param;

import kotlin.coroutines.Continuation;

import http.ResponseBody2;

public interface CacheApi {
    @Cacheable
    @Method2
    Object fetchSource(@Param String path, Continuation<? super ResponseBody2> continuation);
}
