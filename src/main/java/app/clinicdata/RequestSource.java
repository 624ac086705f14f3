/*
 * Supplies all stored ClinicRequest records through a single getAll call.
 */
package app.clinicdata;

import com.fenvevik.reveal.entities.ClinicRequest;

import java.util.List;

public interface RequestSource {

    List<ClinicRequest> getAll();
}
