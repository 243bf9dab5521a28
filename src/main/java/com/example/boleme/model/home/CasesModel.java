package com.example.boleme.model.home;

/**
 * Payload of HomeApiService.getCases; no field is read yet.
 */
public class CasesModel {
}
