package com.example.boleme.model.request;

/**
 * Request body of ApiService.searchPerson/searchDept; no field is set yet.
 */
public class PopSearch {
}
