package com.zalrilia.missingkidsvacination.models.Locations;

/**
 * The tehsils list, which has the districts list's shape: a message, "OK" when the list loaded, and
 * items with a code and a name.
 */
public class TehsilsResponse extends DistrictsResponse {
}
