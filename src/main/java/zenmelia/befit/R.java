package zenmelia.befit;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
        public static final int dividerColor=0x7f010002;
        public static final int dividerPaddingTS=0x7f010005;
        public static final int indicatorColor=0x7f010000;
        public static final int indicatorHeight=0x7f010003;
        public static final int scrollOffset=0x7f010007;
        public static final int shouldExpand=0x7f010009;
        public static final int tabBackground=0x7f010008;
        public static final int tabPaddingLeftRight=0x7f010006;
        public static final int textAllCapsTS=0x7f01000a;
        public static final int timePickerStyle=0x7f01000b;
        public static final int underlineColor=0x7f010001;
        public static final int underlineHeight=0x7f010004;
    }
    public static final class color {
        public static final int background_tab_pressed=0x7f060000;
        public static final int befit_dark_dark_grey=0x7f060001;
        public static final int befit_dark_grey=0x7f060002;
        public static final int befit_light_grey=0x7f060003;
        public static final int befit_orange=0x7f060004;
        public static final int befit_purple=0x7f060005;
    }
    public static final class drawable {
        public static final int advanced_mode=0x7f020000;
        public static final int background_tab=0x7f020001;
        public static final int btn_check_off_holo_light=0x7f020002;
        public static final int btn_check_on_holo_light=0x7f020003;
        public static final int button_clear=0x7f020004;
        public static final int button_gray_white=0x7f020005;
        public static final int button_orange_purple=0x7f020006;
        public static final int button_orange_purple_rounded=0x7f020007;
        public static final int button_oval_purple_orange=0x7f020008;
        public static final int button_purple_orange=0x7f020009;
        public static final int button_purple_orange_rounded=0x7f02000a;
        public static final int button_transparent_orange=0x7f02000b;
        public static final int checkbox_checked=0x7f02000c;
        public static final int checkbox_selection=0x7f02000d;
        public static final int checkbox_unchecked=0x7f02000e;
        public static final int clear_black=0x7f02000f;
        public static final int clear_pressed=0x7f020010;
        public static final int clear_white=0x7f020011;
        public static final int exercise_background=0x7f020012;
        public static final int ic_action_cancel=0x7f020013;
        public static final int ic_constant_mode=0x7f020014;
        public static final int ic_decrease=0x7f020015;
        public static final int ic_increase=0x7f020016;
        public static final int ic_increasing_mode=0x7f020017;
        public static final int ic_launcher=0x7f020018;
        public static final int ic_measurements=0x7f020019;
        public static final int ic_overflow=0x7f02001a;
        public static final int ic_reminders=0x7f02001b;
        public static final int ic_select=0x7f02001c;
        public static final int ic_settings=0x7f02001d;
        public static final int logo=0x7f02001e;
        public static final int main_screen_bg=0x7f02001f;
        public static final int multi_checkbox_checkmark_selector=0x7f020020;
        public static final int orange_circle=0x7f020021;
        public static final int purple_circle=0x7f020022;
        public static final int reminder_96=0x7f020023;
        public static final int splash_screen=0x7f020024;
        public static final int white_circle=0x7f020025;
    }
    public static final class dimen {
        public static final int big_logo_height=0x7f070000;
        public static final int button_corner=0x7f070001;
        public static final int button_padding=0x7f070002;
        public static final int content_padding=0x7f070003;
        public static final int content_padding_top=0x7f070004;
        public static final int content_spacing=0x7f070005;
        public static final int content_spacing_large=0x7f070006;
        public static final int edittext_padding=0x7f070007;
        public static final int exercise_name_margin=0x7f070008;
        public static final int list_item_bottom_offset=0x7f070009;
        public static final int list_item_half_spacing=0x7f07000a;
        public static final int list_item_spacing=0x7f07000b;
        public static final int list_item_spacing_large=0x7f07000c;
        public static final int menu_padding=0x7f07000d;
        public static final int small_logo_width=0x7f07000e;
        public static final int tab_height=0x7f07000f;
        public static final int text_size_extra_large=0x7f070010;
        public static final int text_size_large=0x7f070011;
        public static final int text_size_medium=0x7f070012;
        public static final int text_size_micro=0x7f070013;
        public static final int text_size_small=0x7f070014;
        public static final int tile_size=0x7f070015;
        public static final int train_big_text_height=0x7f070016;
        public static final int train_name_top_margin=0x7f070017;
        public static final int train_set_divider_margin=0x7f070018;
        public static final int train_set_divider_size=0x7f070019;
        public static final int train_set_padding=0x7f07001a;
    }
    public static final class id {
        public static final int action_constant_mode=0x7f090040;
        public static final int action_decrease=0x7f09003f;
        public static final int action_increase=0x7f09003e;
        public static final int action_increasing_mode=0x7f090041;
        public static final int action_measurements_select=0x7f09003b;
        public static final int action_reminders=0x7f09003c;
        public static final int action_select=0x7f09003a;
        public static final int action_settings=0x7f09003d;
        public static final int background=0x7f090007;
        public static final int button_cancel=0x7f090026;
        public static final int button_no=0x7f090005;
        public static final int button_ok=0x7f090002;
        public static final int button_yes=0x7f090004;
        public static final int chart_plot=0x7f09002d;
        public static final int contact_app_version=0x7f090017;
        public static final int contact_feedback=0x7f090018;
        public static final int contact_rate=0x7f090019;
        public static final int contact_share=0x7f09001a;
        public static final int delete_button=0x7f090021;
        public static final int dialog_caption=0x7f09001f;
        public static final int dialog_message=0x7f090001;
        public static final int dialog_title=0x7f090003;
        public static final int evaluation_achievement=0x7f09001c;
        public static final int evaluation_save=0x7f09001d;
        public static final int evaluation_text=0x7f09001e;
        public static final int exercise_menu=0x7f09000b;
        public static final int exercise_name=0x7f09000a;
        public static final int hour=0x7f09002b;
        public static final int info_image=0x7f09002f;
        public static final int info_text=0x7f09002e;
        public static final int item_achievement=0x7f09001b;
        public static final int item_date=0x7f090016;
        public static final int item_name=0x7f090015;
        public static final int item_total=0x7f090014;
        public static final int list_view=0x7f090000;
        public static final int logo=0x7f090009;
        public static final int main_logo=0x7f090011;
        public static final int main_menu=0x7f090012;
        public static final int main_pager=0x7f090010;
        public static final int main_tabs=0x7f090013;
        public static final int minute=0x7f09002c;
        public static final int pager=0x7f09000d;
        public static final int pager_holder=0x7f090006;
        public static final int selection_check_box=0x7f09000e;
        public static final int selection_clear=0x7f09000f;
        public static final int selection_title=0x7f090028;
        public static final int repeats_listView=0x7f090025;
        public static final int reminder_repeats=0x7f090023;
        public static final int reminder_save=0x7f090024;
        public static final int reminder_time=0x7f090022;
        public static final int settings_social_sharing_checkbox=0x7f09002a;
        public static final int settings_voice_prompts_checkbox=0x7f090029;
        public static final int tabs=0x7f09000c;
        public static final int timePicker=0x7f090027;
        public static final int title_bar=0x7f090008;
        public static final int total_area=0x7f090020;
        public static final int train_button=0x7f090039;
        public static final int train_done=0x7f090038;
        public static final int train_execution=0x7f090036;
        public static final int train_name=0x7f090037;
        public static final int train_now_do=0x7f090034;
        public static final int train_ready=0x7f090035;
        public static final int train_set_1=0x7f090030;
        public static final int train_set_2=0x7f090031;
        public static final int train_set_3=0x7f090032;
        public static final int train_set_4=0x7f090033;
    }
    public static final class layout {
        public static final int abstract_list=0x7f030000;
        public static final int body_measure_new_measurement_saved=0x7f030001;
        public static final int dialog_info_record_ok_cancel=0x7f030002;
        public static final int exercise=0x7f030003;
        public static final int item_selection=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_body_measurements_item=0x7f030006;
        public static final int main_contact=0x7f030007;
        public static final int main_records_item=0x7f030008;
        public static final int main_training_item=0x7f030009;
        public static final int record_new=0x7f03000a;
        public static final int record_new_record_saved=0x7f03000b;
        public static final int reminders=0x7f03000c;
        public static final int reminders_current_item=0x7f03000d;
        public static final int reminders_new=0x7f03000e;
        public static final int reminders_new_repeats=0x7f03000f;
        public static final int reminders_new_repeats_checked_text_view=0x7f030010;
        public static final int reminders_new_time=0x7f030011;
        public static final int select_body_measurements_clear_warning=0x7f030012;
        public static final int select_exercises_clear_warning=0x7f030013;
        public static final int selection=0x7f030014;
        public static final int settings=0x7f030015;
        public static final int splash=0x7f030016;
        public static final int stub=0x7f030017;
        public static final int time_picker=0x7f030018;
        public static final int train_chart=0x7f030019;
        public static final int train_info=0x7f03001a;
        public static final int train_log_item=0x7f03001b;
        public static final int train_repetitions_constant_mode=0x7f03001c;
        public static final int train_repetitions_increasing_mode=0x7f03001d;
        public static final int train_train=0x7f03001e;
        public static final int train_train_warning=0x7f03001f;
    }
    public static final class menu {
        public static final int main=0x7f080000;
        public static final int train=0x7f080001;
    }
    public static final class string {
        public static final int BeFit_BodyMeasurements_txt_BicepsName=0x7f040000;
        public static final int BeFit_BodyMeasurements_txt_BicepsName_genitive=0x7f040001;
        public static final int BeFit_BodyMeasurements_txt_BicepsUnits=0x7f040002;
        public static final int BeFit_BodyMeasurements_txt_BustName=0x7f040003;
        public static final int BeFit_BodyMeasurements_txt_BustName_genitive=0x7f040004;
        public static final int BeFit_BodyMeasurements_txt_BustUnits=0x7f040005;
        public static final int BeFit_BodyMeasurements_txt_CalvesName=0x7f040006;
        public static final int BeFit_BodyMeasurements_txt_CalvesName_genitive=0x7f040007;
        public static final int BeFit_BodyMeasurements_txt_CalvesUnits=0x7f040008;
        public static final int BeFit_BodyMeasurements_txt_ChestName=0x7f040009;
        public static final int BeFit_BodyMeasurements_txt_ChestName_genitive=0x7f04000a;
        public static final int BeFit_BodyMeasurements_txt_ChestUnits=0x7f04000b;
        public static final int BeFit_BodyMeasurements_txt_HeightName=0x7f04000c;
        public static final int BeFit_BodyMeasurements_txt_HeightName_genitive=0x7f04000d;
        public static final int BeFit_BodyMeasurements_txt_HeightUnits=0x7f04000e;
        public static final int BeFit_BodyMeasurements_txt_HipsName=0x7f04000f;
        public static final int BeFit_BodyMeasurements_txt_HipsName_genitive=0x7f040010;
        public static final int BeFit_BodyMeasurements_txt_HipsUnits=0x7f040011;
        public static final int BeFit_BodyMeasurements_txt_NeckName=0x7f040012;
        public static final int BeFit_BodyMeasurements_txt_NeckName_genitive=0x7f040013;
        public static final int BeFit_BodyMeasurements_txt_NeckUnits=0x7f040014;
        public static final int BeFit_BodyMeasurements_txt_QuadricepsName=0x7f040015;
        public static final int BeFit_BodyMeasurements_txt_QuadricepsName_genitive=0x7f040016;
        public static final int BeFit_BodyMeasurements_txt_QuadricepsUnits=0x7f040017;
        public static final int BeFit_BodyMeasurements_txt_ThighsName=0x7f040018;
        public static final int BeFit_BodyMeasurements_txt_ThighsName_genitive=0x7f040019;
        public static final int BeFit_BodyMeasurements_txt_ThighsUnits=0x7f04001a;
        public static final int BeFit_BodyMeasurements_txt_WaistName=0x7f04001b;
        public static final int BeFit_BodyMeasurements_txt_WaistName_genitive=0x7f04001c;
        public static final int BeFit_BodyMeasurements_txt_WaistUnits=0x7f04001d;
        public static final int BeFit_BodyMeasurements_txt_WeightName=0x7f04001e;
        public static final int BeFit_BodyMeasurements_txt_WeightName_genitive=0x7f04001f;
        public static final int BeFit_BodyMeasurements_txt_WeightUnits=0x7f040020;
        public static final int BeFit_Exercises_txt_BicyclesDescription=0x7f040021;
        public static final int BeFit_Exercises_txt_BicyclesName=0x7f040022;
        public static final int BeFit_Exercises_txt_BicyclesName_genitive=0x7f040023;
        public static final int BeFit_Exercises_txt_BurpeesDescription=0x7f040024;
        public static final int BeFit_Exercises_txt_BurpeesName=0x7f040025;
        public static final int BeFit_Exercises_txt_BurpeesName_genitive=0x7f040026;
        public static final int BeFit_Exercises_txt_CalfraisesDescription=0x7f040027;
        public static final int BeFit_Exercises_txt_CalfraisesName=0x7f040028;
        public static final int BeFit_Exercises_txt_CalfraisesName_genitive=0x7f040029;
        public static final int BeFit_Exercises_txt_DipsDescription=0x7f04002a;
        public static final int BeFit_Exercises_txt_DipsName=0x7f04002b;
        public static final int BeFit_Exercises_txt_DipsName_genitive=0x7f04002c;
        public static final int BeFit_Exercises_txt_KneeRaisesDescription=0x7f04002d;
        public static final int BeFit_Exercises_txt_KneeRaisesName=0x7f04002e;
        public static final int BeFit_Exercises_txt_KneeRaisesName_genitive=0x7f04002f;
        public static final int BeFit_Exercises_txt_LungesDescription=0x7f040030;
        public static final int BeFit_Exercises_txt_LungesName=0x7f040031;
        public static final int BeFit_Exercises_txt_LungesName_genitive=0x7f040032;
        public static final int BeFit_Exercises_txt_MuscleupsDescription=0x7f040033;
        public static final int BeFit_Exercises_txt_MuscleupsName=0x7f040034;
        public static final int BeFit_Exercises_txt_MuscleupsName_genitive=0x7f040035;
        public static final int BeFit_Exercises_txt_PullupsDescription=0x7f040036;
        public static final int BeFit_Exercises_txt_PullupsLShapedDescription=0x7f040037;
        public static final int BeFit_Exercises_txt_PullupsLShapedName=0x7f040038;
        public static final int BeFit_Exercises_txt_PullupsLShapedName_genitive=0x7f040039;
        public static final int BeFit_Exercises_txt_PullupsName=0x7f04003a;
        public static final int BeFit_Exercises_txt_PullupsName_genitive=0x7f04003b;
        public static final int BeFit_Exercises_txt_PushupsDescription=0x7f04003c;
        public static final int BeFit_Exercises_txt_PushupsHandStandDescription=0x7f04003d;
        public static final int BeFit_Exercises_txt_PushupsHandStandName=0x7f04003e;
        public static final int BeFit_Exercises_txt_PushupsHandStandName_genitive=0x7f04003f;
        public static final int BeFit_Exercises_txt_PushupsName=0x7f040040;
        public static final int BeFit_Exercises_txt_PushupsName_genitive=0x7f040041;
        public static final int BeFit_Exercises_txt_RussianTwistsDescription=0x7f040042;
        public static final int BeFit_Exercises_txt_RussianTwistsName=0x7f040043;
        public static final int BeFit_Exercises_txt_RussianTwistsName_genitive=0x7f040044;
        public static final int BeFit_Exercises_txt_SitupsDescription=0x7f040045;
        public static final int BeFit_Exercises_txt_SitupsName=0x7f040046;
        public static final int BeFit_Exercises_txt_SitupsName_genitive=0x7f040047;
        public static final int BeFit_Exercises_txt_SquatsDescription=0x7f040048;
        public static final int BeFit_Exercises_txt_SquatsName=0x7f040049;
        public static final int BeFit_Exercises_txt_SquatsName_genitive=0x7f04004a;
        public static final int BeFit_Exercises_txt_SquatsOneLeggedDescription=0x7f04004b;
        public static final int BeFit_Exercises_txt_SquatsOneLeggedName=0x7f04004c;
        public static final int BeFit_Exercises_txt_SquatsOneLeggedName_genitive=0x7f04004d;
        public static final int BeFit_Exercises_txt_SquatsWeightedDescription=0x7f04004e;
        public static final int BeFit_Exercises_txt_SquatsWeightedName=0x7f04004f;
        public static final int BeFit_Exercises_txt_SquatsWeightedName_genitive=0x7f040050;
        public static final int BodyLog_DeleteEntryWarningMessage=0x7f040051;
        public static final int BodyLog_DeleteEntryWarningNo=0x7f040052;
        public static final int BodyLog_DeleteEntryWarningTitle=0x7f040053;
        public static final int BodyLog_DeleteEntryWarningYes=0x7f040054;
        public static final int BodyNewMeasurement_Message=0x7f040055;
        public static final int BodyNewMeasurement_SaveNewMeasurement=0x7f040056;
        public static final int Body_Chart=0x7f040057;
        public static final int Body_Log=0x7f040058;
        public static final int Body_NewMeasurement=0x7f040059;
        public static final int Body_NewMeasurement_Caption=0x7f04005a;
        public static final int Body_NewMeasurement_HowToText=0x7f04005b;
        public static final int MainContact_Description=0x7f04005c;
        public static final int MainContact_RateAndReviewApp=0x7f04005d;
        public static final int MainContact_SendAppToYourFriends=0x7f04005e;
        public static final int MainContact_SendUsFeedback=0x7f04005f;
        public static final int Main_Body=0x7f040060;
        public static final int Main_CompleteInitialEvaluation=0x7f040061;
        public static final int Main_Contact=0x7f040062;
        public static final int Main_News=0x7f040063;
        public static final int Main_Records=0x7f040064;
        public static final int Main_SelectBodyMeasurements=0x7f040065;
        public static final int Main_Selеct=0x7f040066;
        public static final int Main_SetReminders=0x7f040067;
        public static final int Main_Settings=0x7f040068;
        public static final int Main_StartTraining=0x7f040069;
        public static final int Main_Today=0x7f04006a;
        public static final int Main_Training=0x7f04006b;
        public static final int Main_TryForRecord=0x7f04006c;
        public static final int Main_Yesterday=0x7f04006d;
        public static final int News_WillGoHere=0x7f04006e;
        public static final int RecordsLog_DeleteEntryWarningMessage=0x7f04006f;
        public static final int RecordsLog_DeleteEntryWarningNo=0x7f040070;
        public static final int RecordsLog_DeleteEntryWarningTitle=0x7f040071;
        public static final int RecordsLog_DeleteEntryWarningYes=0x7f040072;
        public static final int RecordsNewRecord_Caption=0x7f040073;
        public static final int RecordsNewRecord_HowToText=0x7f040074;
        public static final int RecordsNewRecord_Message=0x7f040075;
        public static final int RecordsNewRecord_SaveNewRecord=0x7f040076;
        public static final int Records_Chart=0x7f040077;
        public static final int Records_Log=0x7f040078;
        public static final int Records_NewRecord=0x7f040079;
        public static final int RemindersNewReminder_AdvancedMode=0x7f04007a;
        public static final int RemindersNewReminder_CANCEL=0x7f04007b;
        public static final int RemindersNewReminder_Caption=0x7f04007c;
        public static final int RemindersNewReminder_Header=0x7f04007d;
        public static final int RemindersNewReminder_Header_Hint=0x7f04007e;
        public static final int RemindersNewReminder_HowToText=0x7f04007f;
        public static final int RemindersNewReminder_Message=0x7f040080;
        public static final int RemindersNewReminder_OK=0x7f040081;
        public static final int RemindersNewReminder_Repeats=0x7f040082;
        public static final int RemindersNewReminder_Repeats_Everyday=0x7f040083;
        public static final int RemindersNewReminder_Repeats_FullModeHeader=0x7f040084;
        public static final int RemindersNewReminder_SET=0x7f040085;
        public static final int RemindersNewReminder_SaveNewReminder=0x7f040086;
        public static final int RemindersNewReminder_Text=0x7f040087;
        public static final int RemindersNewReminder_Text_Hint=0x7f040088;
        public static final int RemindersNewReminder_Time=0x7f040089;
        public static final int Reminders_Current=0x7f04008a;
        public static final int Reminders_Current_DeleteEntryWarningMessage=0x7f04008b;
        public static final int Reminders_Current_DeleteEntryWarningNo=0x7f04008c;
        public static final int Reminders_Current_DeleteEntryWarningTitle=0x7f04008d;
        public static final int Reminders_Current_DeleteEntryWarningYes=0x7f04008e;
        public static final int Reminders_Current_NoReminders=0x7f04008f;
        public static final int Reminders_Message_Caption=0x7f040090;
        public static final int Reminders_Message_Text=0x7f040091;
        public static final int Reminders_New=0x7f040092;
        public static final int Reminders_Reminders=0x7f040093;
        public static final int SelectBodyMeasurements_ResetMeasurement_Caption=0x7f040094;
        public static final int SelectBodyMeasurements_ResetMeasurement_Message=0x7f040095;
        public static final int SelectBodyMeasurements_ResetMeasurement_No=0x7f040096;
        public static final int SelectBodyMeasurements_ResetMeasurement_Yes=0x7f040097;
        public static final int SelectBodyMeasurements_Title=0x7f040098;
        public static final int SelectExercises_ResetExercise_Caption=0x7f040099;
        public static final int SelectExercises_ResetExercise_Message=0x7f04009a;
        public static final int SelectExercises_ResetExercise_No=0x7f04009b;
        public static final int SelectExercises_ResetExercise_Yes=0x7f04009c;
        public static final int SelectExercises_Title=0x7f04009d;
        public static final int Settings_EnableSkydriveSyncCaption=0x7f04009e;
        public static final int Settings_EnableSkydriveSyncDescription=0x7f04009f;
        public static final int Settings_EnableSocialNetworkSharingCaption=0x7f0400a0;
        public static final int Settings_EnableVoicePromptsCaption=0x7f0400a1;
        public static final int Settings_EnableVoicePromptsDescription=0x7f0400a2;
        public static final int Settings_Title=0x7f0400a3;
        public static final int SocialNetwork_RecordMessage=0x7f0400a4;
        public static final int SocialNetwork_RecordTitle=0x7f0400a5;
        public static final int SocialNetwork_TrainingMessage=0x7f0400a6;
        public static final int SocialNetwork_TrainingTitle=0x7f0400a7;
        public static final int TrainingLog_DeleteEntryWarningMessage=0x7f0400a8;
        public static final int TrainingLog_DeleteEntryWarningNo=0x7f0400a9;
        public static final int TrainingLog_DeleteEntryWarningTitle=0x7f0400aa;
        public static final int TrainingLog_DeleteEntryWarningYes=0x7f0400ab;
        public static final int TrainingTest_InitialEvaluationMessage=0x7f0400ac;
        public static final int TrainingTest_InitialEvaluationSaveButton=0x7f0400ad;
        public static final int TrainingTest_InitialEvaluationTitle=0x7f0400ae;
        public static final int TrainingTrain_End=0x7f0400af;
        public static final int TrainingTrain_NavigationBackWarningMessage=0x7f0400b0;
        public static final int TrainingTrain_NavigationBackWarningTitle=0x7f0400b1;
        public static final int TrainingTrain_No=0x7f0400b2;
        public static final int TrainingTrain_NowDo=0x7f0400b3;
        public static final int TrainingTrain_Ready=0x7f0400b4;
        public static final int TrainingTrain_RemainingTime=0x7f0400b5;
        public static final int TrainingTrain_RestIsImportant=0x7f0400b6;
        public static final int TrainingTrain_Start=0x7f0400b7;
        public static final int TrainingTrain_StartRestTimer=0x7f0400b8;
        public static final int TrainingTrain_StopTimerFormatString=0x7f0400b9;
        public static final int TrainingTrain_TheLast=0x7f0400ba;
        public static final int TrainingTrain_TheNextSetWillHave=0x7f0400bb;
        public static final int TrainingTrain_TodaysProgramIs=0x7f0400bc;
        public static final int TrainingTrain_Voice_NowGoAheadAndDo=0x7f0400bd;
        public static final int TrainingTrain_Voice_PrepareToStartTheNextSetInTenSeconds=0x7f0400be;
        public static final int TrainingTrain_WhenYouAreDone=0x7f0400bf;
        public static final int TrainingTrain_Yes=0x7f0400c0;
        public static final int Training_ButtonDecreaseCaption=0x7f0400c1;
        public static final int Training_ButtonIncreaseCaption=0x7f0400c2;
        public static final int Training_ButtonKeepConstantOnOff_ConstantCaption=0x7f0400c3;
        public static final int Training_ButtonKeepConstantOnOff_DialogConstantCaption=0x7f0400c4;
        public static final int Training_ButtonKeepConstantOnOff_DialogConstantMessage=0x7f0400c5;
        public static final int Training_ButtonKeepConstantOnOff_DialogIncreasingCaption=0x7f0400c6;
        public static final int Training_ButtonKeepConstantOnOff_DialogIncreasingMessage=0x7f0400c7;
        public static final int Training_ButtonKeepConstantOnOff_IncreasingCaption=0x7f0400c8;
        public static final int Training_Chart=0x7f0400c9;
        public static final int Training_Info=0x7f0400ca;
        public static final int Training_Log=0x7f0400cb;
        public static final int Training_Train=0x7f0400cc;
        public static final int app_name=0x7f0400cd;
    }
    public static final class style {
        /** Base application theme.
        */
        public static final int AppBaseTheme=0x7f050000;
        /** Application theme.
        */
        public static final int AppTheme=0x7f050001;
    }
    public static final class styleable {
        /** Attributes that can be used with a PagerSlidingTabStrip.
           <p>Includes the following attributes:</p>
           <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_dividerColor zenmelia.befit:dividerColor}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_dividerPaddingTS zenmelia.befit:dividerPaddingTS}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_indicatorColor zenmelia.befit:indicatorColor}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_indicatorHeight zenmelia.befit:indicatorHeight}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_scrollOffset zenmelia.befit:scrollOffset}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_shouldExpand zenmelia.befit:shouldExpand}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_tabBackground zenmelia.befit:tabBackground}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_tabPaddingLeftRight zenmelia.befit:tabPaddingLeftRight}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_textAllCapsTS zenmelia.befit:textAllCapsTS}</code></td><td></td></tr>
         <tr><td><code>{@link #PagerSlidingTabStrip_underlineColor zenmelia.befit:underlineColor}</code></td><td></td></tr>
           <tr><td><code>{@link #PagerSlidingTabStrip_underlineHeight zenmelia.befit:underlineHeight}</code></td><td></td></tr>
           </table>
           @see #PagerSlidingTabStrip_dividerColor
           @see #PagerSlidingTabStrip_dividerPaddingTS
           @see #PagerSlidingTabStrip_indicatorColor
           @see #PagerSlidingTabStrip_indicatorHeight
           @see #PagerSlidingTabStrip_scrollOffset
           @see #PagerSlidingTabStrip_shouldExpand
           @see #PagerSlidingTabStrip_tabBackground
           @see #PagerSlidingTabStrip_tabPaddingLeftRight
           @see #PagerSlidingTabStrip_textAllCapsTS
           @see #PagerSlidingTabStrip_underlineColor
           @see #PagerSlidingTabStrip_underlineHeight
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
        @attr name zenmelia.befit:dividerColor
          */
        public static final int PagerSlidingTabStrip_dividerColor = 2;
        /**
        @attr name zenmelia.befit:dividerPaddingTS
          */
        public static final int PagerSlidingTabStrip_dividerPaddingTS = 5;
        /**
        @attr name zenmelia.befit:indicatorColor
          */
        public static final int PagerSlidingTabStrip_indicatorColor = 0;
        /**
        @attr name zenmelia.befit:indicatorHeight
          */
        public static final int PagerSlidingTabStrip_indicatorHeight = 3;
        /**
        @attr name zenmelia.befit:scrollOffset
          */
        public static final int PagerSlidingTabStrip_scrollOffset = 7;
        /**
        @attr name zenmelia.befit:shouldExpand
          */
        public static final int PagerSlidingTabStrip_shouldExpand = 9;
        /**
        @attr name zenmelia.befit:tabBackground
          */
        public static final int PagerSlidingTabStrip_tabBackground = 8;
        /**
        @attr name zenmelia.befit:tabPaddingLeftRight
          */
        public static final int PagerSlidingTabStrip_tabPaddingLeftRight = 6;
        /**
        @attr name zenmelia.befit:textAllCapsTS
          */
        public static final int PagerSlidingTabStrip_textAllCapsTS = 10;
        /**
        @attr name zenmelia.befit:underlineColor
          */
        public static final int PagerSlidingTabStrip_underlineColor = 1;
        /**
        @attr name zenmelia.befit:underlineHeight
          */
        public static final int PagerSlidingTabStrip_underlineHeight = 4;
        /**
         * Attributes that can be used with a Theme.
           <p>Includes the following attributes:</p>
           <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #Theme_timePickerStyle zenmelia.befit:timePickerStyle}</code></td><td></td></tr>
           </table>
           @see #Theme_timePickerStyle
         */
        public static final int[] Theme = {
            0x7f01000b
        };
        /**
        @attr name zenmelia.befit:timePickerStyle
          */
        public static final int Theme_timePickerStyle = 0;
    }
}
