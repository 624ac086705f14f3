package com.fenvevik.reveal.manager.parser;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.dao.OfficeDao;
import com.fenvevik.reveal.entity.Office;
import com.fenvevik.reveal.entity.OfficeListResponse;
import com.fenvevik.reveal.entity.OfficeRequestResponse;
import com.fenvevik.reveal.entity.OfficeResponse;
import com.fenvevik.reveal.entity.OfficeSearchResponse;
import com.fenvevik.reveal.task.OfficeTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Parse Office response received from the parser
 */
class ParserOfficeResponse implements Parser
{
    /** The fault text for clinic code not found */
    private static final String FAULT_CLINIC_CODE_NOT_FOUND = "clinic_code_not_found";
    
    /** The fault text for record already exists */
    private static final String FAULT_RECORD_EXISTS = "record_exists";
    
    /** The fault text for patient clinic not found */
    private static final String FAULT_PATIENT_CLINIC_NOT_FOUND = "patient_clinic_not_found";
    
    /** The fault text for patient clinic active */
    private static final String FAULT_PATIENT_CLINIC_ACTIVE = "patient_clinic_active";
    
    /** The fault text for invalid Clinic */
    private static final String FAULT_INVALID_CLINIC = "invalid_clinic"; 
    
    /** The fault text for max clinic limit */
    private static final String FAULT_MAX_CLINICS = "max_clinic_connections";
    
    /**
     * Default constructor
     */
    public ParserOfficeResponse()
    {}
    
    /**
     * params[0] must be a Context and params[1] an Integer request type. Fewer params throws
     * ArrayIndexOutOfBoundsException, and a null type throws NullPointerException on unboxing. Any
     * type other than 0 to 3 returns null after the streams are closed.
     */
    @Override
    public OfficeResponse parse(final InputStream is, final Object... params) throws IOException
    {
        final Context context = (Context) params[0];
        final int type = (Integer) params[1];
        OfficeResponse office = null;
        
        final Gson gson = new Gson();
        final InputStreamReader reader = new InputStreamReader(is);
        final JsonReader jReader = new JsonReader(reader);
        // Lenient mode lets Gson accept relaxed JSON from the server instead of failing on it.
        jReader.setLenient(true);
        
        // Request type: 0 search, 1 clinic list, 2 create request, 3 delete
        try
        {
        switch (type)
        {
        case OfficeTask.METHOD_SEARCH:
            office = parseSearch(context, jReader, gson);
            break;
            
        case OfficeTask.METHOD_GET_CLINICS:
            office = parseGetClinics(context, jReader, gson);
            break;
            
        case OfficeTask.METHOD_CREATE_REQUEST:
            office = parseCreateRequest(context, jReader, gson);
            break;
            
        case OfficeTask.METHOD_DELETE:
            office = parseDelete(context, jReader, gson);
            break;
            
        default:
            break;
        }
        
        }
        finally
        {
            // These closes run whether parsing returns normally or a parse step throws.
            jReader.close();
            reader.close();
            is.close();
        }
        return office;
    }
    
    /**
     * Parse the response from Add clinic request.
     * 
     * @param context
     *            The context
     * @param reader
     *            The JSON reader
     * @param gson
     *            The GSON parser
     * @return The OfficeResponse object
     * @throws IOException
     *             In case of any error in parsing response
     */
    private OfficeResponse parseCreateRequest(final Context context, final JsonReader reader, final Gson gson)
            throws IOException
    {
        // On success, removes the local row for the returned request and returns every office
        // still stored. On failure the code is -3 (record exists), -5 (invalid clinic), -7 (clinic
        // limit) or -1 for any other fault.
        final OfficeResponse response = new OfficeResponse();
        
        final OfficeRequestResponse orResponse = gson.fromJson(reader, OfficeRequestResponse.class);
        if (orResponse.isSuccess())
        {
            final Office connectedOffice = new Office();
            final OfficeRequestResponse.Response resp = orResponse.getResponse();
            // Blank name and code, since only the ids are used to find the row to delete.
            connectedOffice.setClinicInformation(resp.getClinicId(), "", "");
            connectedOffice.setPatientClinicInformation(resp.getId(), -1);
            final OfficeDao dao = new OfficeDao(context);
            // Delete the record from db
            dao.delete(connectedOffice.getRequestId());
            response.setContent(dao.getOffices());
            response.setResponseCode(OfficeResponse.RESPONSE_CODE_OK);
            response.setSuccess(true);
        }
        else
        {
            int code = OfficeResponse.RESPONSE_CODE_GENERIC_ERROR;
            // On failure the response body is read without a null check, so a failure with no
            // response object throws NullPointerException.
            final String fault = orResponse.getResponse().getFault();
            if (FAULT_RECORD_EXISTS.equals(fault))
            {
                code = OfficeResponse.RESPONSE_CODE_REQUEST_ALREADY_MADE;
            }
            else if (FAULT_INVALID_CLINIC.equals(fault))
            {
                code = -5;
            }
            else if (FAULT_MAX_CLINICS.equals(fault))
            {
                code = OfficeResponse.RESPONSE_CODE_MAX_CLINICS;
            }
            // Only -3 and -7 get their own message. -5 and -1 share the generic error title.
            final String message = code == OfficeResponse.RESPONSE_CODE_REQUEST_ALREADY_MADE ? context
                    .getString(R.string.office_code_already_connected) : code == OfficeResponse.RESPONSE_CODE_MAX_CLINICS ? context
                    .getString(R.string.office_limit_error) : context.getString(R.string.auth_popup_error_title);
            response.setResponseCode(code);
            response.setError(message);
            response.setSuccess(false);
        }
        return response;
    }
    
    /**
     * Parse the response for remove clinic.
     * 
     * @param context
     *            The context
     * @param reader
     *            The {@link JsonReader}
     * @param gson
     *            The {@link Gson} parser object
     * @return The OfficeResponse object
     * @throws IOException
     *             If an error occurs
     */
    private OfficeResponse parseDelete(final Context context, final JsonReader reader, final Gson gson)
            throws IOException
    {
        // Same success handling as parseCreateRequest. Failure codes here are -4 (clinic still
        // active), -5 (patient clinic not found) and -1 otherwise, so -5 means something different
        // than in create.
        final OfficeResponse response = new OfficeResponse();
        
        final OfficeRequestResponse orResponse = gson.fromJson(reader, OfficeRequestResponse.class);
        if (orResponse.isSuccess())
        {
            final Office connectedOffice = new Office();
            final OfficeRequestResponse.Response resp = orResponse.getResponse();
            connectedOffice.setClinicInformation(resp.getClinicId(), "", "");
            connectedOffice.setPatientClinicInformation(resp.getId(), -1);
            final OfficeDao dao = new OfficeDao(context);
            // Delete the record from db
            dao.delete(connectedOffice.getRequestId());
            response.setContent(dao.getOffices());
            response.setResponseCode(OfficeResponse.RESPONSE_CODE_OK);
            response.setSuccess(true);
        }
        else
        {
            int code = OfficeResponse.RESPONSE_CODE_GENERIC_ERROR;
            final String fault = orResponse.getResponse().getFault();
            if (FAULT_PATIENT_CLINIC_ACTIVE.equals(fault))
            {
                code = -4;
            }
            else if (FAULT_PATIENT_CLINIC_NOT_FOUND.equals(fault))
            {
                code = -5;
            }
            // Only -4 gets its own message. Every other failure shows the generic error title.
            final String message = code == -4 ? context
                    .getString(R.string.office_code_update_message) : context
                    .getString(R.string.auth_popup_error_title);
            response.setResponseCode(code);
            response.setError(message);
            response.setSuccess(false);
        }
        return response;
    }
    
    /**
     * Parses the JSON response from clinic code search.
     * 
     * @param context
     *            The context
     * @param reader
     *            The {@link JsonReader} object
     * @param gson
     *            The Gson object to parse the JSON response.
     * @return The OfficeResponse object
     * @throws IOException
     *             If error occurs
     */
    private OfficeResponse parseSearch(final Context context, final JsonReader reader, final Gson gson)
            throws IOException
    {
        // On success, returns one office with id, name, code and formatted phone, and nothing is
        // written to the database. On failure the code is -2 for an unknown clinic code, otherwise
        // -1.
        final OfficeResponse response = new OfficeResponse();
        
        final OfficeSearchResponse orResponse = gson.fromJson(reader, OfficeSearchResponse.class);
        if (orResponse.isSuccess())
        {
            final Office office = new Office();
            final OfficeSearchResponse.Response resp = orResponse.getResponse();
            office.setClinicInformation(resp.getClinicId(), resp.getClinicName(), resp.getClinicCode());
            office.setPhone(resp.getClinicPhoneFormatted());
            response.addOffice(office);
            response.setResponseCode(OfficeResponse.RESPONSE_CODE_OK);
            response.setSuccess(true);
        }
        else
        {
            final String fault = orResponse.getResponse().getFault();
            response.setResponseCode(FAULT_CLINIC_CODE_NOT_FOUND.equals(fault) ? OfficeResponse.RESPONSE_CODE_CLINIC_NOT_FOUND : OfficeResponse.RESPONSE_CODE_GENERIC_ERROR);
            // Both failure codes show the same "not found" message.
            response.setError(context.getString(R.string.office_code_not_found));
            response.setSuccess(false);
        }
        return response;
    }
    
    /**
     * Parses the JSON response from get clinics list.
     * 
     * @param context
     *            The context
     * @param reader
     *            The {@link JsonReader} object
     * @param gson
     *            The Gson object to parse the JSON response
     * @return The OfficeResponse object
     * @throws IOException
     *             If error occurs
     */
    private OfficeResponse parseGetClinics(final Context context, final JsonReader reader, final Gson gson)
            throws IOException
    {
        // On success the local office table is replaced by the server list. On failure nothing is
        // stored, and neither a response code nor an error message is set.
        final OfficeResponse response = new OfficeResponse();
        
        final OfficeListResponse orResponse = gson.fromJson(reader, OfficeListResponse.class);
        if (orResponse.isSuccess())
        {
            final OfficeDao dao = new OfficeDao(context);
            // Delete the existing records
            dao.deleteAll();
            dao.insert(orResponse.getContent());
            response.setResponseCode(OfficeResponse.RESPONSE_CODE_OK);
            response.setContent(dao.getOffices());
        }
        response.setSuccess(orResponse.isSuccess());
        return response;
    }
}
