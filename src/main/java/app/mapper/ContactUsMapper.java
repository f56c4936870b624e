/*
 * Converts a contact-us response into the UI contact model, so the UI never receives null text.
 * The static toContactUs does the work and map only casts and delegates to it.
 */
package app.mapper;

import com.evderen.data.model.response.ContactUsResponse;

import app.ui.model.ContactUs;
import kotlin.jvm.internal.Intrinsics;
public final class ContactUsMapper implements Mapper {

    /**
     * Each of email, website and message falls back to an empty string when null. A null dto
     * throws NullPointerException.
     */
    public static ContactUs toContactUs(ContactUsResponse dto) {
        Intrinsics.checkNotNullParameter(dto, "dto");
        String email = dto.email;
        if (email == null) {
            email = "";
        }
        String website = dto.website;
        if (website == null) {
            website = "";
        }
        String message = dto.message;
        return new ContactUs(email, website, message != null ? message : "");
    }

    @Override // app.mapper.Mapper
    public final Object map(Object obj) {
        return toContactUs((ContactUsResponse) obj);
    }
}
