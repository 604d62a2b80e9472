/*
 * Reads three document path settings from the application properties into fields, under the
 * /api/v1/fileDownload base path, and allows cross-origin calls from any origin.
 */
package com.lorvilor.siteblocker.base.utility;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@CrossOrigin(origins="*")
@RestController
@RequestMapping(path = "/api/v1/fileDownload")
public class FileDownloadController {

    private final static String MODULE ="[File Download Controller] ";

    @Value("${applicationDocPath}")
    String APPLICATION_DOC_PATH;
    @Value("${invitationDocPath}")
    String INVITATION_DOC_PATH;
    /**
     * Spring resolves this key exactly as written, so renaming it here or in the properties
     * without the other stops the context from starting.
     */
    @Value("${applicationHistroyDocPath}")
    String APPLICATION_HISTORY_DOC_PATH;

}
