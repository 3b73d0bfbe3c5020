/**
 * Requires implementers to provide a single no-argument setLineNumber method; nothing else is
 * declared.
 */
interface LineNumber 
{
   public void setLineNumber();
}
