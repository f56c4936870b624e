/*
 * Settings response type whose constructor takes eight values and stores none of them.
 */
package com.evderen.data.model.response;

public class AllSettingsResponse {
    public AllSettingsResponse(Object mail_settings, Object service, Object social_media, Object subtitle_options, Object config, Object themeColor, String siteName, String langCode) {

    }
}
