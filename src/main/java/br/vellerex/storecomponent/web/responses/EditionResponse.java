/*
 * Reply body wrapping the single Issue returned by getEdition.
 */
package br.vellerex.storecomponent.web.responses;

import br.vellerex.storecomponent.web.types.Issue;

public class EditionResponse
{
   public Issue Issue; 
}
