/*
 * Named ArrayList of Filter conditions, used as QueryDTO's filters field, adding no behavior of
 * its own.
 */
package com.yn.bbc.server.common.api.dto.request.condition;

import java.util.ArrayList;

public class Filters extends ArrayList<Filter> {
}
